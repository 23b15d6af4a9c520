package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Complaint retry button click listener
 */
@NBSInstrumented
class ComplaintRetryClickListener implements View.OnClickListener {

    private final ComplaintActivity activity;

    ComplaintRetryClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the complaint page using the activity's stored context.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.retryLoad(activity.context);
        NBSEventTraceEngine.onClickEventExit();
    }
}
