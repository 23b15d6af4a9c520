/*
 * Close handler for EtcApplyActivity: a click finishes the activity and returns to whatever screen
 * launched it.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcApplyCloseClick implements View.OnClickListener {
    final EtcApplyActivity activity;

    EtcApplyCloseClick(EtcApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket the work so the click is recorded as one event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
