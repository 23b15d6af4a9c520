package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel on the register captcha dialog: the dialog closes and the SMS send view can be used again.
 */
@NBSInstrumented
class CaptchaCancelClickListener implements View.OnClickListener {

    final RegisterNewActivity activity;

    CaptchaCancelClickListener(RegisterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.smsSendView.resetSendState();
        activity.captchaDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
