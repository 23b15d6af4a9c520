/*
 * Handles a tap on an order row's pay button. Unless DeviceUtils.isRapidClick reports a repeated
 * tap, it calls the adapter's OrderActionListener with the position captured when the row was
 * bound.
 */
package com.bradeno.lbc.app.etc.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.DeviceUtils;

/**
 * 立即付款
 */

@NBSInstrumented
class PayClickListener implements  View.OnClickListener{


    final OrderPaymentAdapter adapter;
    final int position;

    PayClickListener(OrderPaymentAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (DeviceUtils.isRapidClick()){
            // The exit call must also run on this early return so that each enter call is paired
            // with an exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (adapter.listener != null) {
            adapter.listener.onPayClick(position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
