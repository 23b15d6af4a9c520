/*
 * LoginListener that ignores every result; openPage passes it so the loaded party info outcome is
 * dropped.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.pratylibrary.TFPartyClient;

final class NoopPartyCallback implements TFPartyClient.LoginListener {
    @Override
    public void onLoginResult(String message, boolean success) {
        // Intentionally empty
    }
}
