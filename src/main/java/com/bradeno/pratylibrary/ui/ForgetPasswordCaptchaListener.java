/*
 * Click handler that only dismisses the message dialog of ForgetPasswordActivity; no captcha input
 * is read or checked here.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForgetPasswordCaptchaListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordCaptchaListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog must already be assigned on the activity when this click arrives.
        activity.messageDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
