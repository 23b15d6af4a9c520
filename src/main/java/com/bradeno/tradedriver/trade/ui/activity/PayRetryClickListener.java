/*
 * Click handler that finishes PayConfirmActivity through finishWithResult. It has no double-click
 * check, so each tap reaches finishWithResult, between tracing enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayRetryClickListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    PayRetryClickListener(PayConfirmActivity payConfirmActivity) {
        activity = payConfirmActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finishWithResult();
        NBSEventTraceEngine.onClickEventExit();
    }
}
