package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.bradeno.tradedriver.common.bridge.PartyFacade;

/**
 * The certify button of the member dialog: opens the certification.
 */
class MemberAuthCallback implements View.OnClickListener {
    final MainActivity activity;

    MemberAuthCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PartyFacade.openCertify(activity);
    }
}
