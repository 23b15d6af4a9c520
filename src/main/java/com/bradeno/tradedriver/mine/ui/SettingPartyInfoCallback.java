/*
 * Supplies SettingActivity's phone number when initData found none. The number comes either from
 * the party info response or, after a login result, from PartyFacade.getPartyToken. Once a
 * non-empty number is present, it starts the GPS authorization check.
 */
package com.bradeno.tradedriver.mine.ui;

import android.text.TextUtils;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.iview.PartyInfoCallback;
import com.bradeno.tradedriver.common.bridge.PartyFacade;

class SettingPartyInfoCallback implements PartyInfoCallback, TFPartyClient.LoginListener {
    final SettingActivity activity;

    SettingPartyInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PartyInfoResponse infoResponse) {
        activity.phoneNumber = infoResponse.getData().getMobilenumber();
        // An empty number leaves the activity without a GPS check, so the GPS row stays inert.
        if (!TextUtils.isEmpty(activity.phoneNumber)) {
            activity.checkGpsAuth();
        }
    }

    @Override
    public void onFailure(String errorMessage) {}

    /** The party data loaded by PartyFacade.openPage is stored; its phone number is read from there. */
    @Override
    public void onLoginResult(String message, boolean success) {
        // A failed login is routed to onFailure, which does nothing, so phoneNumber stays unset
        // and no check runs.
        if (!success) {
            onFailure(message);
            return;
        }
        activity.phoneNumber = PartyFacade.getPartyToken();
        if (!TextUtils.isEmpty(activity.phoneNumber)) {
            activity.checkGpsAuth();
        }
    }
}
