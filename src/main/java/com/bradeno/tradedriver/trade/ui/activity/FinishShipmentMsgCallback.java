/*
 * Handles a finish-shipment reply that carries a BaseMsg. Both outcomes log VALUES_1_TO_2[1] and
 * close the progress dialog. A success toasts the message, if any, and reloads the detail. A
 * failure only toasts the error text.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class FinishShipmentMsgCallback extends ResultHandler {

    final WayBillDetailActivity activity;

    FinishShipmentMsgCallback(WayBillDetailActivity activity, Object failureTargetHost) {
        super(failureTargetHost);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
        activity.dismissProgressDialog();
        // The cast throws if the result is not a BaseMsg, and a null result throws
        // NullPointerException at getMsg().
        BaseMsg response = (BaseMsg) result;
        if (!TextUtils.isEmpty(response.getMsg())) {
            activity.showToast(response.getMsg());
        }
        // The reload runs even when the message is empty.
        activity.loadDetail();
    }

    @Override
    public void onFailure(int code, String ret) {
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
        activity.dismissProgressDialog();
        // A failure does not reload, so the screen keeps its old state.
        if (!TextUtils.isEmpty(ret)) {
            activity.showToast(ret);
        }
    }
}
