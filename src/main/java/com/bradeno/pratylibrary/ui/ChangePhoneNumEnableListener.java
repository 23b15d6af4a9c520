/*
 * Click handler that asks ChangePhoneNumActivity for an SMS code with the flag true; the Disable
 * listener makes the same call with false.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangePhoneNumEnableListener implements View.OnClickListener {

    final ChangePhoneNumActivity activity;

    ChangePhoneNumEnableListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracing opens before the call and closes after it, so the whole click is measured.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.requestSmsCode(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
