package com.bradeno.tradedriver.common.ui;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.pratylibrary.bean.PartyInfoEntity;
import com.bradeno.pratylibrary.bean.PartyShortInfoEntity;
import com.bradeno.pratylibrary.iview.PartyInfoView;

/**
 * The user's party info for the location authorisation; only the party info itself is acted on,
 * errors and progress leave the main screen as it is.
 */
class PartyInfoCallback implements PartyInfoView {
    final MainActivity activity;

    PartyInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPartyInfo(PartyInfoEntity party) {
        String mobilenumber = party.getMobilenumber();
        // The mobile number from party info drives the location authorization request. The finish
        // flag is set afterwards, and never on failure.
        activity.requestLbsAuthorization(mobilenumber);
        SharedPrefs.putBoolean("is_request_lbs_finish", true);
    }

    @Override
    public void showPartyError(int action, String message) {
    }

    @Override
    public void showPartyShortInfo(PartyShortInfoEntity party) {
    }

    @Override
    public void showPartyDetailError(int action, String code, String message) {
    }

    @Override
    public void showProgress(int action) {
    }

    @Override
    public void hideProgress(int action) {
    }
}
