/*
 * Delivers the result of the goods booking search to a GoodsDetailView, showing the
 * FirstPageGoodsInfo on success and the message on failure.
 */
package com.bradeno.tradedriver.trade.ui.presenter;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.ui.view.GoodsDetailView;

class GoodsDetailCallback extends ResultHandler {

    final TradeBillPresenterImpl presenter;

    GoodsDetailCallback(TradeBillPresenterImpl presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result is passed on as null, because the cast does not reject it.
        FirstPageGoodsInfo info = (FirstPageGoodsInfo) result;
        ((GoodsDetailView) presenter.view).showGoodsDetail(info);
    }

    @Override
    public void onFailure(int errCode, String message) {
        // Failures with an empty or null message are not shown.
        if (!TextUtils.isEmpty(message)) {
            ((GoodsDetailView) presenter.view).showGoodsDetailError(message);
        }
    }
}
