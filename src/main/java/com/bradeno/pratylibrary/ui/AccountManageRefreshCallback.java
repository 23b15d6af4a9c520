/*
 * Reloads the account management screen through initData after a password change reports success;
 * on failure nothing happens.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class AccountManageRefreshCallback implements TFPartyClient.ModifyPasswordListener {

    final AccountManageActivity activity;

    AccountManageRefreshCallback(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean b, String s) {
        if (b) {
            activity.initData();
        }
    }
}
