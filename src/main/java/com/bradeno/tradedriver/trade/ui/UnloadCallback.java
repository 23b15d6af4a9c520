package com.bradeno.tradedriver.trade.ui;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.UnloadBillTag;

/**
 * Waybills still to unload: at least one shows the unfinished-waybill dialog. A failure shows
 * nothing.
 */
class UnloadCallback extends ResultHandler {

    final FindGoodsActivity activity;

    UnloadCallback(FindGoodsActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null && AppUtil.toInt(((UnloadBillTag) result).getCount()) > 0) {
            activity.showUnfinishedOrderDialog();
        }
    }

    @Override
    public void onFailure(int errCode, String message) {
    }
}
