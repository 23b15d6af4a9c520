/*
 * Forwards a tap on a row's merchant name to the adapter's listener as onMerchantClick, using the
 * position fixed at bind time. It does nothing while no listener is set.
 */
package com.bradeno.lbc.app.order.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MerchantNameClickListener implements View.OnClickListener {

    final OnlinePaymentOrderAdapter adapter;
    final int position;

    MerchantNameClickListener(OnlinePaymentOrderAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (adapter.listener != null) {
            adapter.listener.onMerchantClick(position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
