/*
 * Receives the submitAuth result for the avatar. Success decrements pendingUploads and calls
 * finishSubmit once it reaches zero; finishSubmit itself does nothing when the fragment has no
 * activity. Failure shows a toast.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertUploadCallback implements ResponseCallback {
    final IdCardAuthFragment owner;

    CertUploadCallback(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        owner.pendingUploads--;
        if (owner.pendingUploads == 0) {
            owner.finishSubmit();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        owner.showToast("头像上传失败！");
    }
}
