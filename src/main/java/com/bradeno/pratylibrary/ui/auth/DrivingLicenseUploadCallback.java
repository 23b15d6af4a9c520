/*
 * Counts down the fragment's pending uploads; the success that brings pendingUploadCount to zero
 * calls onUploadComplete.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 驾驶证上传回调
 */
class DrivingLicenseUploadCallback implements ResponseCallback {

    final CertInfoFragment fragment;

    DrivingLicenseUploadCallback(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // With two uploads pending, the first success leaves 1 and the second reaches 0 and
        // completes. A failure only shows a toast and leaves the count unchanged.
        fragment.pendingUploadCount--;
        if (fragment.pendingUploadCount == 0) {
            fragment.onUploadComplete();
        }
    }

    @Override
    public void onFailure(int id, String errorInfo) {
        fragment.showToast("驾驶证上传失败！");
    }
}
