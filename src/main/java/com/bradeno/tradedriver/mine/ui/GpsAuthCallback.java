/*
 * Receives the result of SettingActivity.checkGpsAuth and records it in the activity's
 * gpsAuthorized flag, which the GPS row click reads before sending an authorization SMS; a failure
 * also calls unbindGpsAuth.
 */
package com.bradeno.tradedriver.mine.ui;

import com.bradeno.logic.common.ResultHandler;

class GpsAuthCallback extends ResultHandler {
    final SettingActivity activity;

    GpsAuthCallback(SettingActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.gpsStateText.setText("");
        activity.gpsAuthorized = true;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.gpsStateText.setText("");
        activity.gpsAuthorized = false;
        activity.unbindGpsAuth();
    }
}
