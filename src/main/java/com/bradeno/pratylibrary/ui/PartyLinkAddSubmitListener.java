/*
 * Submit click handler for PartyLinkAddActivity that runs checkInput(true) and then starts the SMS
 * bind.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The SMS bind request is made only when checkInput(true) returns true.
 */
@NBSInstrumented
class PartyLinkAddSubmitListener implements View.OnClickListener {

    final PartyLinkAddActivity activity;

    PartyLinkAddSubmitListener(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No double-click guard is used here, so repeated taps can each reach checkInput.
        boolean valid = activity.checkInput(true);
        // The early return calls onClickEventExit first, so each tracing enter is matched by an
        // exit.
        if (!valid) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.requestSmsBind();
        NBSEventTraceEngine.onClickEventExit();
    }
}
