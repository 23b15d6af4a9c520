/*
 * Avatar upload callback for results that may arrive off the main thread. Each outcome posts a
 * task through runOnUiThread, which runs the task at once if the caller is already on the UI
 * thread.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class UiThreadUploadCallback implements ResponseCallback {

    final UserInfoActivity activity;

    UiThreadUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.runOnUiThread(new AvatarUploadSuccessTask(this));
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.runOnUiThread(new AvatarUploadFailureTask(this));
    }
}
