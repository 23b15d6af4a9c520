/*
 * Click handler that asks ForgetPasswordActivity to refresh its captcha unless the activity
 * reports clicks as blocked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForgetPasswordNextClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordNextClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A repeated (double) tap does nothing further.
        if (!activity.isClickBlocked()) {
            activity.refreshCaptcha();
        }
        // Exit tracing runs on both paths, blocked or not, so it stays paired with the enter call.
        NBSEventTraceEngine.onClickEventExit();
    }
}
