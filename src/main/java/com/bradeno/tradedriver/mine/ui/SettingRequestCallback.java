package com.bradeno.tradedriver.mine.ui;

import com.bradeno.logic.common.ResultHandler;

/**
 * Result of withdrawing the GPS authorisation: once withdrawn the setting shows it as not
 * authorised; a failure is told to the user.
 */
class SettingRequestCallback extends ResultHandler {
    final SettingActivity activity;

    SettingRequestCallback(SettingActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.gpsAuthorized = false;
        activity.gpsStateText.setText("");
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.showToast(errorMessage);
    }
}
