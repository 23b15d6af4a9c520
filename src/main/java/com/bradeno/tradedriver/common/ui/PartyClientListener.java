package com.bradeno.tradedriver.common.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class PartyClientListener implements TFPartyClient.LoginListener {
    final MainActivity activity;

    PartyClientListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Login results are ignored; this listener takes no action.
     */
    @Override
    public void onLoginResult(String partyToken, boolean autoLogin) {
    }
}
