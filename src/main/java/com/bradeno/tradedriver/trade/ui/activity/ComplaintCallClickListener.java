/*
 * Handles the call button on the complaint screen by showing TradeUtil's dial prompt, with the
 * complaint activity as its argument, between the trace enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

/**
 * Complaint call button click listener
 */
@NBSInstrumented
class ComplaintCallClickListener implements View.OnClickListener {

    private final ComplaintActivity activity;

    ComplaintCallClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The prompt gets the activity itself, not the clicked view.
        TradeUtil.showDialPrompt(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
