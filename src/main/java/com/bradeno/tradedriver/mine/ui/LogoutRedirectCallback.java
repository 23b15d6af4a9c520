/*
 * Login listener installed by LogoutConfirmCallback; whatever token or flag arrives, it restarts
 * MainActivity from the app's current activity through SettingActivity.startMainActivity, which
 * also finishes that activity.
 */
package com.bradeno.tradedriver.mine.ui;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.pratylibrary.TFPartyClient;

class LogoutRedirectCallback implements TFPartyClient.LoginListener {
    final LogoutConfirmCallback parentCallback;

    LogoutRedirectCallback(LogoutConfirmCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onLoginResult(String token, boolean isFirst) {
        SettingActivity.startMainActivity(AppManager.getInstance().getCurrentActivity());
    }
}
