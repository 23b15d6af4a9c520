/*
 * Save button handler for the contact detail screen; validation and the save request are left
 * entirely to the activity's saveLinkman method.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailSubmitClickListener implements View.OnClickListener {

    final PartyLinkDetailActivity activity;

    DetailSubmitClickListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Wrapped in the trace engine's enter and exit calls like the other click handlers.
        activity.saveLinkman();
        NBSEventTraceEngine.onClickEventExit();
    }
}
