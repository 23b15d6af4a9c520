/*
 * Handles the Cancel button of the dialog that PaidVipFragment shows when an order has changed. A
 * click only records trace enter and exit events and does nothing else.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final PaidVipFragment fragment;

    CancelClickListener(PaidVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
