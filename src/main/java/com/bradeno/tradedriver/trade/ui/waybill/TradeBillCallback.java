/*
 * Handles the waybill confirm request sent by WayBillListFragment.updateWayBillStatus. Both
 * outcomes log a stat value, dismiss the progress dialog and show any non-empty message as a
 * toast. On success the message comes from the BaseMsg result and the list is refreshed from page
 * one. On failure logMsg is shown and the list is left as it is.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class TradeBillCallback extends ResultHandler {

    TradeBillCallback(WayBillListFragment wayBillListFragment, Object mainObject) {
        super(mainObject);
        this.wayBillListFragment = wayBillListFragment;
    }

    @Override
    public void onSuccess(Object result) {
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
        wayBillListFragment.dismissProgressDialog();
        // The result must be a BaseMsg; any other type throws ClassCastException here.
        BaseMsg baseMsg = (BaseMsg) result;
        if (!TextUtils.isEmpty(baseMsg.getMsg())) {
            wayBillListFragment.showToast(baseMsg.getMsg());
        }
        wayBillListFragment.refreshList();
    }

    @Override
    public void onFailure(int statusCode, String logMsg) {
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
        wayBillListFragment.dismissProgressDialog();
        if (!TextUtils.isEmpty(logMsg)) {
            wayBillListFragment.showToast(logMsg);
        }
    }

    WayBillListFragment wayBillListFragment;

}
