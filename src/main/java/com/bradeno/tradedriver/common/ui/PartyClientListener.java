package com.bradeno.tradedriver.common.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class PartyClientListener implements TFPartyClient.LoginListener {
    final MainActivity activity;

    PartyClientListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * After a successful login the main screen starts what needs the session (the push client's
     * login among them).
     */
    @Override
    public void onLoginResult(String partyToken, boolean success) {
        if (success) {
            activity.initTokenDependentServices();
        }
    }
}
