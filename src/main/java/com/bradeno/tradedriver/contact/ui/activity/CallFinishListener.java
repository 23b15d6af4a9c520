/*
 * Click handler that closes the CallActivity it was built with, wrapping the finish call in the
 * tracing engine's enter and exit hooks.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallFinishListener implements View.OnClickListener {
    final CallActivity activity;

    CallFinishListener(CallActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The call screen ends here, and no result is set for its caller.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
