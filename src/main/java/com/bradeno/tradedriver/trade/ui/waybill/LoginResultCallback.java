/*
 * Receives the login outcome started by LoginActionListener. Only when the login succeeded does it
 * call reload(true) on the nearby-goods fragment; the token argument is not used.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.pratylibrary.TFPartyClient;

class LoginResultCallback implements TFPartyClient.LoginListener {

    LoginResultCallback(LoginActionListener loginActionListener) {
        this.loginActionListener = loginActionListener;
    }

    @Override
    public void onLoginResult(String userToken, boolean loginResult) {
        if (loginResult) {
            loginActionListener.nearbyGoodsFragment.reload(true);
        }
    }

    LoginActionListener loginActionListener;

}
