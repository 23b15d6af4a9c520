/*
 * Handles the cancel button on OrderDetailActivity by opening a confirm dialog. The dialog's
 * positive button is an OrderDetailCancelConfirmListener holding this listener, and its negative
 * button gets no listener.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.DeviceUtils;

@NBSInstrumented
class OrderDetailCancelClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailCancelClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Rapid repeat taps are dropped so that only one dialog opens; the trace span is still
        // closed.
        if (DeviceUtils.isRapidClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.showConfirmDialog("", "放弃此订单？", "确定", new OrderDetailCancelConfirmListener(this), "我再想想", null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
