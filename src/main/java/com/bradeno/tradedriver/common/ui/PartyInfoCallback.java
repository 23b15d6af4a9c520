package com.bradeno.tradedriver.common.ui;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.iview.PartyInfoView;

class PartyInfoCallback implements PartyInfoView {
    final MainActivity activity;

    PartyInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPartyInfoSuccess(PartyInfoResponse response) {
        String mobilenumber = response.getData().getMobilenumber();
        // The mobile number from party info drives the location authorization request. The finish
        // flag is set afterwards, and never on failure.
        activity.requestLbsAuthorization(mobilenumber);
        SharedPrefs.putBoolean("is_request_lbs_finish", true);
    }

    @Override
    public void onPartyInfoFailure(String s) {
    }
}
