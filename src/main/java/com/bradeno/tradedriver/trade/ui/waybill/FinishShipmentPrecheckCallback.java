/*
 * Receives the savePayment precheck reply for a waybill being finished and chooses the next step
 * in DriverWaitLoadListFragment. Both outcomes log the first statistics value and close the
 * precheck's progress dialog. An empty or null string result, or any failure, logs the second
 * value and shows the confirmation dialog. A non-empty string skips the dialog and calls
 * confirmFinish directly. The waybill is kept so that either path acts on the row that was tapped.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class FinishShipmentPrecheckCallback extends ResultHandler {
    final DriverWaitLoadListFragment outer;
    final WayBillInfo waybill;

    FinishShipmentPrecheckCallback(final DriverWaitLoadListFragment outer, final Object reqObject, final WayBillInfo waybill) {
        super(reqObject);
        this.outer = outer;
        this.waybill = waybill;
    }

    @Override
    public void onSuccess(Object result) {
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[0]);
        outer.dismissProgressDialog();
        // The result is cast to String; TextUtils.isEmpty treats null and "" the same way.
        String msg = (String) result;
        if (TextUtils.isEmpty(msg)) {
            StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
            outer.showFinishConfirm(waybill);
        } else {
            outer.confirmFinish(waybill);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[0]);
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
        outer.dismissProgressDialog();
        outer.showFinishConfirm(waybill);
    }
}
