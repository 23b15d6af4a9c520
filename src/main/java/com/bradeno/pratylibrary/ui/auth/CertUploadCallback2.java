/*
 * Handles the ID-card pair upload started by CertInfoFragment.uploadIdCard. uploadAfter means the
 * avatar is already counted in pendingUploadCount but waits for this success.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 身份证正反面上传回调
 */
class CertUploadCallback2 implements ResponseCallback {

    final CertInfoFragment fragment;
    final boolean uploadAfter;

    CertUploadCallback2(CertInfoFragment certInfoFragment, boolean uploadAfter) {
        this.fragment = certInfoFragment;
        this.uploadAfter = uploadAfter;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.pendingUploadCount--;
        if (fragment.pendingUploadCount == 0) {
            fragment.onUploadComplete();
        }
        // The zero check above cannot pass when uploadAfter is set, since the avatar is still
        // counted. With a count of 2, success leaves 1 and the avatar's callback takes it to 0.
        if (uploadAfter) {
            fragment.uploadAvatarPhoto();
        }
    }

    @Override
    public void onFailure(int errorCode, String content) {
        fragment.showToast("身份证正反面上传失败！");
        // The avatar waiting for the ID card is not sent, so it counts down too.
        fragment.pendingUploadCount -= uploadAfter ? 2 : 1;
        if (fragment.pendingUploadCount == 0) {
            fragment.onUploadComplete();
        }
    }
}
