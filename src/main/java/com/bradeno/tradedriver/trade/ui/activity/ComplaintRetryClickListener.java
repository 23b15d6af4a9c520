package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The back button of a new complaint: asks whether to give the complaint up.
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
        activity.confirmDiscard(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
