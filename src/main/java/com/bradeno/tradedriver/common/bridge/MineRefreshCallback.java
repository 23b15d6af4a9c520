package com.bradeno.tradedriver.common.bridge;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradedriver.mine.account.SessionManager;

final class MineRefreshCallback implements TFPartyClient.LoginListener {
    @Override
    public void onLoginResult(String message, boolean success) {
        // Only a successful relogin triggers SessionManager.loginPushClient(); a failure does nothing.
        if (success) {
            SessionManager.loginPushClient();
        }
    }
}
