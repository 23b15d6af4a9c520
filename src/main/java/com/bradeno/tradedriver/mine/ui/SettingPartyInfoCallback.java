package com.bradeno.tradedriver.mine.ui;

import android.text.TextUtils;

import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.iview.PartyInfoCallback;

class SettingPartyInfoCallback implements PartyInfoCallback {
    final SettingActivity activity;

    SettingPartyInfoCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PartyInfoResponse infoResponse) {
        activity.phoneNumber = infoResponse.getData().getMobilenumber();
        if (!TextUtils.isEmpty(activity.phoneNumber)) {
            activity.checkGpsAuth();
        }
    }

    @Override
    public void onFailure(String errorMessage) {}
}
