/*
 * Turns a tap on a row's cancel button into a callback. Reservation orders (type "1") call
 * onOrderClick with action false; every other type calls onCancelClick.
 */
package com.bradeno.lbc.app.order.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {

    final OnlinePaymentOrderAdapter adapter;
    final OnlinePaymentOrderEntity order;
    final int position;

    CancelClickListener(OnlinePaymentOrderAdapter adapter, OnlinePaymentOrderEntity order, int i) {
        this.adapter = adapter;
        this.order = order;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener is read from the adapter at click time, so it can be set or replaced after
        // the row is bound.
        if (adapter.listener != null) {
            if ("1".equals(order.getOrdertype())) {
                adapter.listener.onOrderClick(position, false);
            } else {
                adapter.listener.onCancelClick(position);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
