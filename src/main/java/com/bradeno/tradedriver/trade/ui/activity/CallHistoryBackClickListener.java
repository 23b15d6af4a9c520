/*
 * Handles the back button of the call history list: it finishes the activity between the trace
 * engine's enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Call history back button click listener
 */
@NBSInstrumented
class CallHistoryBackClickListener implements View.OnClickListener {

    private final CallHistoryListActivity activity;

    CallHistoryBackClickListener(CallHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        // Each click path must reach the matching exit call so that enter and exit stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
