package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AuthIconInfo;

import tf56.tradedriver.test.R;

/**
 * Shows the shipper's real-name photo in partyIcon; without one (no data or a failure) the bundled
 * default picture stands there, as on the rating screen.
 */
class FinishGoodsPartyInfoCallback extends ResultHandler {

    final FinishGoodsActivity activity;

    FinishGoodsPartyInfoCallback(FinishGoodsActivity activity, Object establisher) {
        super(establisher);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof AuthIconInfo && ((AuthIconInfo) data).getUrl() != null) {
            ImageLoader.getInstance().displayImage(activity.partyIcon, ((AuthIconInfo) data).getUrl(), null);
        } else {
            onFailure(0, null);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        ImageLoader.getInstance().displayResource(activity.partyIcon, R.Drawable2.dH, null);
    }
}
