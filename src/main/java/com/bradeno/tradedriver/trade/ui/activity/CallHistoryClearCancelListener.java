/*
 * Handles the cancel button of the clear-history confirmation dialog that
 * CallHistoryClearClickListener builds. The click is traced but changes nothing, so the history
 * stays as it was.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel button listener for clear history dialog
 */
@NBSInstrumented
class CallHistoryClearCancelListener implements View.OnClickListener {

    private final CallHistoryClearClickListener parentListener;

    CallHistoryClearCancelListener(CallHistoryClearClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        // No work happens between enter and exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Cancel clear, empty implementation
        NBSEventTraceEngine.onClickEventExit();
    }
}
