/*
 * Counts down the fragment's pending uploads; the success that brings pendingUploadCount to zero
 * calls onUploadComplete.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 个人名片上传回调
 */
class NameCardUploadCallback implements ResponseCallback {

    final CertInfoFragment fragment;

    NameCardUploadCallback(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // With one upload pending, this success reaches 0 and completes. A failure only shows a
        // toast, leaving the count unchanged.
        fragment.pendingUploadCount--;
        if (fragment.pendingUploadCount == 0) {
            fragment.onUploadComplete();
        }
    }

    @Override
    public void onFailure(int id, String errorInfo) {
        fragment.showToast("个人名片上传失败！");
    }
}
