/*
 * Handles the title bar's back arrow by calling finishSubmit directly, which dismisses the loading
 * dialog, saves an unverified user's entries and reports the uploading flag's result to the
 * activity.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SaveClickListener implements View.OnClickListener {
    final IdCardAuthFragment owner;

    SaveClickListener(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.finishSubmit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
