/*
 * Handles the positive button of the order-detail cancel dialog. It records a tracking event,
 * shows progress and sends the detail activity's orderNo to ComboApi.updateOrderStatusToPaid with
 * tag 18. It reaches the activity through the click listener that built it.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.common.base.BaseResponse;

@NBSInstrumented
class OrderDetailCancelConfirmListener implements View.OnClickListener {
    final OrderDetailCancelClickListener listener;

    OrderDetailCancelConfirmListener(OrderDetailCancelClickListener orderDetailCancelClickListener) {
        this.listener = orderDetailCancelClickListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The event is tracked before the request is sent, so it is logged even if the request
        // later fails.
        this.listener.activity.trackEvent("orderDetailCancelOrder", "订单详情取消订单");
        this.listener.activity.showProgress("");
        ComboApi.getInstance().updateOrderStatusToPaid(this.listener.activity, this.listener.activity.orderNo, new BaseResponse(), this.listener.activity.callback, 18);
        NBSEventTraceEngine.onClickEventExit();
    }
}
