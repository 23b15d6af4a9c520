/*
 * Handles the close button of the complaint screen: it finishes ComplaintActivity at once, with no
 * confirmation step, inside the trace enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** Complaint close button click listener */
@NBSInstrumented
class ComplaintCloseClickListener implements View.OnClickListener {

    private final ComplaintActivity activity;

    ComplaintCloseClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing is saved before closing.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
