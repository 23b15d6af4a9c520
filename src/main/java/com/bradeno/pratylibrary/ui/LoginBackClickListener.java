/*
 * Back arrow on the login screen that calls the activity's onBackPressed, so tapping it behaves
 * like the system back key, including any override in that activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginBackClickListener implements View.OnClickListener {

    final PartyLoginActivity activity;

    LoginBackClickListener(PartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
