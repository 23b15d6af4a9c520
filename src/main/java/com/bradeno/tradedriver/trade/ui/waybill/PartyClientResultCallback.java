/*
 * Login result for the confirm flow started in LoginCheckCallback. After a successful login it
 * asks GoodsHomeFragment to upload the location; a failure does nothing.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.pratylibrary.TFPartyClient;

class PartyClientResultCallback implements TFPartyClient.LoginListener {

    final LoginCheckCallback loginCheckCallback;

    PartyClientResultCallback(LoginCheckCallback loginCheckCallback) {
        this.loginCheckCallback = loginCheckCallback;
    }

    @Override
    public void onLoginResult(String message, boolean success) {
        if (success) {
            loginCheckCallback.goodsFragment.uploadLocation();
        }
    }
}
