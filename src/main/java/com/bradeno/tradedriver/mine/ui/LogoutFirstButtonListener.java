package com.bradeno.tradedriver.mine.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.mine.account.SessionManager;
import com.bradeno.tradedriver.party.login.PartyInitializer;

/**
 * Confirms the logout: the session and local data are cleared, the push connection dropped, and
 * the login screen opened.
 */
@NBSInstrumented
class LogoutFirstButtonListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutFirstButtonListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SessionManager.logout(activity);
        PartyInitializer.openLogin(activity);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
