/*
 * Handles the status reload that openAvatarPicker asks for when the real picture is already
 * approved. Success sets avatarUploaded, so submitAvatar later uses uploadAvatar, and opens the
 * image selector with 17665. Failure shows the returned message.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyHelper;

class RealPicAuthCallback implements ResponseCallback {
    final IdCardAuthFragment owner;

    RealPicAuthCallback(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        owner.avatarUploaded = true;
        PartyHelper.startImageSelectorForResult(owner.getActivity(), 17665);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        owner.showToast(errorMsg);
    }
}
