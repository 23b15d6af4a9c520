/*
 * Handles the avatar upload result on whatever thread delivers it. Both outcomes first close the
 * activity's progress helper; success then reloads the profile data, and failure shows a toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class AvatarUploadCallback implements ResponseCallback {

    final UserInfoActivity activity;

    AvatarUploadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.helper.dismiss();
        activity.initData();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.helper.dismiss();
        activity.showToast("上传头像失败！");
    }
}
