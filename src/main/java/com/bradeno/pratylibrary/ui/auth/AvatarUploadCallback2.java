package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 头像上传回调
 */
class AvatarUploadCallback2 implements ResponseCallback {

    final CertInfoFragment fragment;

    AvatarUploadCallback2(CertInfoFragment certInfoFragment) {
        this.fragment = certInfoFragment;

    }

    @Override
    public void onSuccess(BaseResponse paramBaseResponse) {
        // Counts down the new-avatar upload, and the last upload to finish reports completion. A
        // failure keeps the count.
        fragment.pendingUploadCount--;
        if (fragment.pendingUploadCount == 0) {
            fragment.onUploadComplete();
        }
    }

    @Override
    public void onFailure(int errorCode, String content) {
        fragment.showToast("头像上传失败！");
    }
}
