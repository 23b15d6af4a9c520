/*
 * Handles the keep button of UnpaidVipFragment's discard prompt. It keeps the purchase by
 * recording only trace enter and exit events, so no cancel request is sent.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetainClickListener implements View.OnClickListener {
    final UnpaidVipFragment fragment;

    RetainClickListener(UnpaidVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
