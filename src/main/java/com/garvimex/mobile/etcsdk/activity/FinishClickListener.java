/*
 * Closes the BaseReadEtc activity when its view is clicked. The finish call sits between the trace
 * engine's enter and exit calls, so each click has a matching enter and exit.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final BaseReadEtc readEtc;

    FinishClickListener(BaseReadEtc baseReadEtc) {
        this.readEtc = baseReadEtc;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.readEtc.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
