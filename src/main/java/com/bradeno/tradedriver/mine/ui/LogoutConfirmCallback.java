/*
 * Registered by SettingActivity on the account-manage click; a true result installs a
 * LogoutRedirectCallback as the party client's login listener, and a false result does nothing.
 */
package com.bradeno.tradedriver.mine.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class LogoutConfirmCallback implements TFPartyClient.FindPasswordListener {
    final SettingActivity activity;

    LogoutConfirmCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSucess) {
        if (isSucess) {
            TFPartyClient.getInstance().setLoginListener(new LogoutRedirectCallback(this));
        }
    }
}
