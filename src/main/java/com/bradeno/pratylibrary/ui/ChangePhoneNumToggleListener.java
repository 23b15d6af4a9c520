/*
 * Click handler that picks the next step of ChangePhoneNumActivity from its codeSent flag: before
 * a code is sent it sends one for the new phone, after that it moves on.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangePhoneNumToggleListener implements View.OnClickListener {

    final ChangePhoneNumActivity activity;

    ChangePhoneNumToggleListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!activity.codeSent) {
            // Set before the send, so the flag is already true while sendNewPhoneCode runs.
            activity.isRebinding = true;
            activity.sendNewPhoneCode();
        } else {
            activity.goNext();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
