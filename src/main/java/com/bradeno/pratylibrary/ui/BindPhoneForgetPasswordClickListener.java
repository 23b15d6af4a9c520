/*
 * Opens ForgetPasswordActivity from BindPhoneNumActivity each time the view it is attached to is
 * tapped.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneForgetPasswordClickListener implements View.OnClickListener {

    final BindPhoneNumActivity activity;

    BindPhoneForgetPasswordClickListener(BindPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the tracing library, so any new work
        // belongs between them to stay inside the traced click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
