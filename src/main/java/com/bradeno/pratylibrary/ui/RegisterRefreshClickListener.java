package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterRefreshClickListener implements View.OnClickListener {
    final RegisterNewActivity activity;

    RegisterRefreshClickListener(RegisterNewActivity registerNewActivity) {
        this.activity = registerNewActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A tap on the captcha image asks for a new captcha for the same number.
        this.activity.resendVerification();
        NBSEventTraceEngine.onClickEventExit();
    }
}
