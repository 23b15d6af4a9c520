/*
 * Moves a response for CertOwnerMainActivity onto the UI thread, giving success to
 * CertOwnerRefreshRunnable and failure to CertOwnerAvatarFailRunnable, which both reach the
 * activity through this object's field.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertOwnerUiCallback implements ResponseCallback {

    final CertOwnerMainActivity activity;

    CertOwnerUiCallback(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.runOnUiThread(new CertOwnerRefreshRunnable(this));
    }

    @Override
    public void onFailure(int code, String message) {
        activity.runOnUiThread(new CertOwnerAvatarFailRunnable(this));
    }
}
