/*
 * Handles the reply to a finish-shipment request on the detail screen. A non-empty proof URL
 * refreshes the detail; an empty or null result, or a failure, opens showConfirmDialog2. The
 * progress dialog is closed on every path.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class FinishShipmentCallback extends ResultHandler {

    final WayBillDetailActivity activity;

    FinishShipmentCallback(WayBillDetailActivity activity, Object failureTargetHost) {
        super(failureTargetHost);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgressDialog();
        // VALUES_1_TO_2[0] is logged on every outcome; [1] is logged as well only when the flow
        // falls back to the confirm dialog.
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[0]);
        String proofUrl = ((String) result);
        if (TextUtils.isEmpty(proofUrl)) {
            activity.showConfirmDialog2();
            StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
        } else {
            activity.refreshDetail();
        }
    }

    @Override
    public void onFailure(int code, String ret) {
        activity.dismissProgressDialog();
        // A failure takes the same fallback as an empty URL and logs both values.
        activity.showConfirmDialog2();
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[0]);
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
    }
}
