/*
 * On a click, checks RegisterNewActivity's input and calls resendVerification only when
 * validateInput returns false.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterNewActivity activity;

    RegisterSubmitClickListener(RegisterNewActivity registerNewActivity) {
        this.activity = registerNewActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // When validateInput returns true the click does nothing more. Both paths call
        // onClickEventExit before leaving, so the trace is always closed.
        if (!this.activity.validateInput()) {
            this.activity.resendVerification();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
