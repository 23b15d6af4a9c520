/*
 * Handles the result of the finish-shipment save request sent by
 * WayBillListFragment.submitShipment. Both paths dismiss the progress dialog first. A null or
 * empty string result, or any failure, opens the confirm dialog. A non-empty result goes straight
 * to the waybill confirm request.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class FinishShipmentCallback extends ResultHandler {

    @Override
    public void onSuccess(Object result) {
        StatUtils.logEventValue("trade_finish_shipment",
                IntentKeys.VALUES_1_TO_2[0]);
        wayBillListFragment.dismissProgressDialog();
        // The result is cast to String, so a result of another type throws ClassCastException;
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty((String) result)) {
            StatUtils.logEventValue("trade_finish_shipment",
                    IntentKeys.VALUES_1_TO_2[1]);
            wayBillListFragment.showConfirmDialog(waybillInfo);
        } else {
            wayBillListFragment.updateWayBillStatus(waybillInfo);
        }
    }

    @Override
    public void onFailure(int statusCode, String logMsg) {
        /** 请求失败*/
        StatUtils.logEventValue("trade_finish_shipment",
                IntentKeys.VALUES_1_TO_2[0]);
        StatUtils.logEventValue("trade_finish_shipment",
                IntentKeys.VALUES_1_TO_2[1]);
        wayBillListFragment.dismissProgressDialog();
        // A failed save does not end the flow, because the driver can still confirm shipment
        // through the dialog.
        wayBillListFragment.showConfirmDialog(waybillInfo);
    }

    FinishShipmentCallback(WayBillListFragment wayBillListFragment,
                           Object mainObject, WayBillInfo wayBillInfo) {
        super(mainObject);
        this.wayBillListFragment = wayBillListFragment;
        this.waybillInfo = wayBillInfo;
    }

    WayBillListFragment wayBillListFragment;

    WayBillInfo waybillInfo;

}
