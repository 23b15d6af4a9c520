/*
 * Handles the city-info save response: both outcomes toast a message, and success also schedules
 * DelayedFinishRunnable to close the activity one second later.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Handler;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CityManagementResultCallback implements ResponseCallback {

    final CityManagementInfoActivity activity;

    CityManagementResultCallback(CityManagementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.showToast(response.getMsg());
        // new Handler() binds to the calling thread's Looper, so onSuccess must run on a looper
        // thread such as the main one.
        new Handler().postDelayed(new DelayedFinishRunnable(this), 1000);
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        activity.showToast(errorMessage);
    }
}
