package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tapping closes the captcha dialog and starts no voice call here.
 */
@NBSInstrumented
class ForgetPasswordVoiceClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordVoiceClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Closes the captcha dialog; no send happens here.
        activity.captchaDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
