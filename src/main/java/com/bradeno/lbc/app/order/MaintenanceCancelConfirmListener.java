/*
 * Handles the confirm button of the order list's maintenance dialog. It shows a progress indicator
 * and sends the current order number to ComboApi.updateOrderStatusToPaid, with request tag 17 and
 * the list activity's callback.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.common.base.BaseResponse;

@NBSInstrumented
class MaintenanceCancelConfirmListener implements View.OnClickListener {
    final OrderListActionListener listener;

    MaintenanceCancelConfirmListener(OrderListActionListener orderListActionListener) {
        this.listener = orderListActionListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // currentOrder must already have been set by OrderListActionListener before the dialog was
        // shown.
        this.listener.activity.showProgress("");
        ComboApi.getInstance().updateOrderStatusToPaid(this.listener.activity, this.listener.activity.currentOrder.getOrderno(), new BaseResponse(), this.listener.activity.callback, 17);
        NBSEventTraceEngine.onClickEventExit();
    }
}
