/*
 * Handles the reply to an avatar save request. On success it sets the fragment's avatarSaved flag
 * and, if the fragment still has an activity, opens the image selector with request code 17665; on
 * failure it shows the returned error text.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyHelper;

/**
 * 保存成功后标记状态并打开图片选择
 */
class AvatarSavedCallback implements ResponseCallback {

    final CertInfoFragment fragment;

    AvatarSavedCallback(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The flag is set before the activity check, so the save is recorded even when the
        // fragment is detached and the selector can't open.
        fragment.avatarSaved = true;
        if (fragment.getActivity() != null) {
            PartyHelper.startImageSelectorForResult(fragment.getActivity(),
                    17665);
        }
    }

    @Override
    public void onFailure(int id, String errorInfo) {
        fragment.showToast(errorInfo);
    }
}
