/*
 * Handles an upload response for CertInfoMainActivity: both outcomes hide loading first, then
 * success reloads through initData and failure shows a fixed toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertInfoAvatarUploadCallback implements ResponseCallback {

    final CertInfoMainActivity activity;

    CertInfoAvatarUploadCallback(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.helper.dismissLoading();
        activity.initData();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.helper.dismissLoading();
        activity.showToast("上传头像失败！");
    }
}
