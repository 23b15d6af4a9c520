/*
 * Moves a response for CertInfoMainActivity onto the UI thread, handing success to
 * CertInfoRefreshRunnable and failure to CertInfoAvatarFailRunnable, which both reach the activity
 * through this object's field.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertInfoUiCallback implements ResponseCallback {

    final CertInfoMainActivity activity;

    CertInfoUiCallback(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.runOnUiThread(new CertInfoRefreshRunnable(this));
    }

    @Override
    public void onFailure(int code, String message) {
        activity.runOnUiThread(new CertInfoAvatarFailRunnable(this));
    }
}
