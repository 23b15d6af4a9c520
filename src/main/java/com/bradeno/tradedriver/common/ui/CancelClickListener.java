/*
 * Cancel button handler for the location-settings dialog; the click only passes through the trace
 * engine's enter and exit calls and triggers nothing else.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final LocationSettingsPrompt owner;

    CancelClickListener(LocationSettingsPrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
