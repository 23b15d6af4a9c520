/*
 * Handles the confirmWaybill reply started by DriverWaitLoadListFragment.confirmFinish. Both
 * outcomes log the second statistics value and dismiss the progress dialog that confirmFinish
 * opened. Success shows any server message and then refreshes the list from the first page.
 * Failure only shows a non-empty error message and leaves the list as it is.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

/**
 * Result of confirmWaybill when finishing shipment.
 */
class FinishShipmentCallback2 extends ResultHandler {
    final DriverWaitLoadListFragment outer;

    FinishShipmentCallback2(final DriverWaitLoadListFragment outer, final Object reqObject) {
        super(reqObject);
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result) {
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
        outer.dismissProgressDialog();
        BaseMsg msg = (BaseMsg) result;
        if (!TextUtils.isEmpty(msg.getMsg())) {
            outer.showToast(msg.getMsg());
        }
        outer.refresh();
    }

    @Override
    public void onFailure(int code, String msg) {
        StatUtils.logEventValue("trade_finish_shipment", IntentKeys.VALUES_1_TO_2[1]);
        outer.dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            outer.showToast(msg);
        }
    }
}
