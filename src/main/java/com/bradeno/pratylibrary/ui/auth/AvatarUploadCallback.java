/*
 * Receives the result of the request that uploadAvatar sends. Success decrements the fragment's
 * pendingUploads and, while the activity exists and is not finishing, posts AvatarUploadFinishTask
 * to the UI thread to end the submit at zero. Failure shows a toast.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class AvatarUploadCallback implements ResponseCallback {
    final IdCardAuthFragment owner;

    AvatarUploadCallback(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        owner.pendingUploads--;
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            owner.getActivity().runOnUiThread(new AvatarUploadFinishTask(this));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        owner.showToast("头像上传失败！");
    }
}
