package com.bradeno.tradedriver.trade.ui;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.UnloadBillTag;

/**
 * The page's trade status query: waybills still to unload show the unfinished-waybill dialog; a
 * failure shows its message.
 */
class TradeManagerCallback extends ResultHandler {

    final FindGoodsActivity activity;

    TradeManagerCallback(FindGoodsActivity activity, Object owner) {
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
        activity.showToast(message);
    }
}
