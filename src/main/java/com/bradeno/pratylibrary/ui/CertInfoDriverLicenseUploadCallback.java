/*
 * Handles an upload response for CertInfoMainActivity the same way as CertInfoAvatarUploadCallback
 * and differs only in the failure toast text.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertInfoDriverLicenseUploadCallback implements ResponseCallback {

    final CertInfoMainActivity activity;

    CertInfoDriverLicenseUploadCallback(CertInfoMainActivity activity) {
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
        activity.showToast("上传驾驶证失败！");
    }
}
