/*
 * Click listener whose only work is to wrap each click in the tracing engine's enter and exit
 * calls. It keeps a reference to the menu listener that created it.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoOpClickListener implements View.OnClickListener {
    final OrderConfirmMenuListener owner;

    NoOpClickListener(OrderConfirmMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
