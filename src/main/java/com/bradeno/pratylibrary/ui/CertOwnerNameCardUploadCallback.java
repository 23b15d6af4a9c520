/*
 * Handles an upload response for CertOwnerMainActivity the same way as
 * CertOwnerAvatarUploadCallback and differs only in its failure toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertOwnerNameCardUploadCallback implements ResponseCallback {

    final CertOwnerMainActivity activity;

    CertOwnerNameCardUploadCallback(CertOwnerMainActivity activity) {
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
        activity.showToast("上传个人名片失败！");
    }
}
