package com.bradeno.tradedriver.mine.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancels the logout: the alert closes itself and the user stays logged in on the settings screen.
 */
@NBSInstrumented
class LogoutSecondButtonListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutSecondButtonListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
