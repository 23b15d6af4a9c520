/*
 * Handles trace records for WayBillTraceActivity exactly as TraceListCallback does: append to
 * routers and redraw on success, toast on failure, and close the progress dialog either way.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import java.util.List;

import com.bradeno.logic.common.ResultHandler;

class TraceRecordCallback extends ResultHandler {

    final WayBillTraceActivity activity;

    TraceRecordCallback(WayBillTraceActivity activity, Object failureTargetHost) {
        super(failureTargetHost);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProcessDialog();
        if (result != null) {
            // An unchecked cast to List; entries add to any routes already loaded rather than
            // replacing them.
            activity.routers.addAll((List) result);
            activity.drawRoutes(activity.routers);
        }
    }

    @Override
    public void onFailure(int errorCode, String ret) {
        activity.dismissProcessDialog();
        // The time-order error reads as "no records found"; every other message is shown
        // unchanged.
        if ("开始时间必须小于结束时间".equals(ret)) {
            activity.showToast("没有找到记录");
        } else {
            activity.showToast(ret);
        }
    }
}
