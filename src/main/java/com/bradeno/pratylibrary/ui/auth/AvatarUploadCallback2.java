/*
 * Handles the result of the avatar upload sent by CertInfoFragment.uploadAvatarPhoto. Both
 * outcomes count pendingUploadCount down, and a failure also shows a toast. Then, only while the
 * activity is alive and not finishing, AvatarUploadRunnable is posted to the UI thread. Unlike the
 * other upload callbacks, this one never checks the count for zero itself.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 头像上传回调
 */
class AvatarUploadCallback2 implements ResponseCallback {

    final CertInfoFragment fragment;

    AvatarUploadCallback2(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        fragment.pendingUploadCount--;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new AvatarUploadRunnable(this));
        }
    }

    @Override
    public void onFailure(int id, String errorInfo) {
        fragment.showToast("头像上传失败！");
        fragment.pendingUploadCount--;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new AvatarUploadRunnable(this));
        }
    }
}
