/*
 * Back-button handler for SelectTypeandLengthActivity. It records a carBackBtn event and closes
 * the screen without calling setResult, between the tracing engine's enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarBackClickListener implements View.OnClickListener {
    final SelectTypeandLengthActivity activity;

    CarBackClickListener(SelectTypeandLengthActivity selectTypeandLengthActivity) {
        activity = selectTypeandLengthActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onEvent("carBackBtn", "carBackBtn");
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
