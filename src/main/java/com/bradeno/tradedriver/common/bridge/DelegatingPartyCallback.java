package com.bradeno.tradedriver.common.bridge;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradedriver.mine.account.SessionManager;

/**
 * Wraps a caller's listener so refreshTokenWith keeps the loginPushClient() step.
 */
final class DelegatingPartyCallback implements TFPartyClient.LoginListener {
    final TFPartyClient.LoginListener delegate;

    DelegatingPartyCallback(TFPartyClient.LoginListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoginResult(String message, boolean success) {
        // loginPushClient() runs before the delegate sees the result.
        if (success) {
            SessionManager.loginPushClient();
        }
        // A null delegate is allowed.
        if (delegate != null) {
            delegate.onLoginResult(message, success);
        }
    }
}
