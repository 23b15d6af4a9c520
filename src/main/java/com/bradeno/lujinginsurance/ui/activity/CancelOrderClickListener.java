/*
 * Handles the confirm button of the cancel-order dialog by asking the owning confirmation activity
 * to cancel the insurance for its order, wrapped in paired click-tracing enter and exit calls.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelOrderClickListener implements View.OnClickListener {
    final OrderConfirmMenuListener menuListener;
    CancelOrderClickListener(OrderConfirmMenuListener menuListener) {
        this.menuListener = menuListener;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The order id is read when the button is clicked, so the value held at confirm time is
        // the one cancelled.
        menuListener.activity.cancelInsurance(menuListener.activity.orderId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
