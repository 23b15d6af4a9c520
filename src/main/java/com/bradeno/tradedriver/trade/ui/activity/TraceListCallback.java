/*
 * Receives the route list for WayBillTraceActivity. A success appends the list to routers and
 * redraws every route. A failure closes the progress dialog and shows the server message.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import java.util.List;

import com.bradeno.logic.common.ResultHandler;

class TraceListCallback extends ResultHandler {

    final WayBillTraceActivity activity;

    TraceListCallback(WayBillTraceActivity activity, Object failureTargetHost) {
        super(failureTargetHost);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProcessDialog();
        if (result != null) {
            // The list is appended, not swapped in, so routers grows with each call and drawRoutes
            // gets the whole accumulated list.
            activity.routers.addAll((List) result);
            activity.drawRoutes(activity.routers);
        }
    }

    @Override
    public void onFailure(int errorCode, String ret) {
        activity.dismissProcessDialog();
        // The "开始时间必须小于结束时间" reply is shown as "没有找到记录"; any other message, null included, is
        // passed to showToast as is.
        if ("开始时间必须小于结束时间".equals(ret)) {
            activity.showToast("没有找到记录");
        } else {
            activity.showToast(ret);
        }
    }
}
