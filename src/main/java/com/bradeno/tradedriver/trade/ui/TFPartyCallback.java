package com.bradeno.tradedriver.trade.ui;

import com.bradeno.pratylibrary.TFPartyClient;

/**
 * Party data renewed for an opening link: keeps the link's goto, key and value on the screen, or
 * shows why the renewal failed.
 */
class TFPartyCallback implements TFPartyClient.LoginListener {

    final FindGoodsActivity activity;
    final String goTo;
    final String key;
    final String value;

    TFPartyCallback(FindGoodsActivity activity, String goTo, String key, String value) {
        this.activity = activity;
        this.goTo = goTo;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onLoginResult(String message, boolean success) {
        if (success) {
            activity.gotoParam = goTo;
            activity.keyParam = key;
            activity.valueParam = value;
        } else {
            activity.showToast(message);
        }
    }
}
