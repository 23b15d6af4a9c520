/*
 * Click handler that asks ChangePhoneNumActivity for an SMS code with the flag false, wrapped in
 * click tracing.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangePhoneNumDisableListener implements View.OnClickListener {

    final ChangePhoneNumActivity activity;

    ChangePhoneNumDisableListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit tracing calls must stay paired around the work they measure.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.requestSmsCode(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
