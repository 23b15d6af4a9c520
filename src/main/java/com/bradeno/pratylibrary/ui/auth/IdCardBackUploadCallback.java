/*
 * Handles the ID-card pair upload for IdCardAuthFragment. A success counts pendingUploads down,
 * calls finishSubmit at zero, then calls submitAvatar when refreshAfter is set. A failure only
 * shows a toast and leaves pendingUploads as it was.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 身份证正反面上传回调
 */
class IdCardBackUploadCallback implements ResponseCallback {

    final IdCardAuthFragment fragment;
    final boolean refreshAfter;

    IdCardBackUploadCallback(IdCardAuthFragment idCardAuthFragment, boolean refreshAfter) {
        this.fragment = idCardAuthFragment;
        this.refreshAfter = refreshAfter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.pendingUploads--;
        if (fragment.pendingUploads == 0) {
            fragment.finishSubmit();
        }
        if (refreshAfter) {
            fragment.submitAvatar();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        fragment.showToast("身份证正反面上传失败！");
    }
}
