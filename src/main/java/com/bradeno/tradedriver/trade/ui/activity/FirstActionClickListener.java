/*
 * Click handler that finishes the activity held by its PayCallback owner through finishWithResult.
 * Taps that AppUtil.isDoubleClick reports are ignored, and the work runs between tracing enter and
 * exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class FirstActionClickListener implements View.OnClickListener {
    final PayCallback owner;

    FirstActionClickListener(PayCallback payCallback) {
        owner = payCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!AppUtil.isDoubleClick()) {
            owner.activity.finishWithResult();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
