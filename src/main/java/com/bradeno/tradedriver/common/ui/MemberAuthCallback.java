package com.bradeno.tradedriver.common.ui;

import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.trade.callback.ActionCallback;

/**
 * The confirm button of the "certified members only" dialog: opens the certification.
 */
class MemberAuthCallback implements ActionCallback {
    final MainActivity activity;

    MemberAuthCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        PartyFacade.openCertify(activity);
    }
}
