/*
 * Ends progress id 54, then shows either the raw response of a PartyAvatarPresenter request on the
 * avatar view or the failure reason as an upload error.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class SimpleResultCallback2 implements HttpRequester.Callback2 {
    final PartyAvatarPresenter owner;

    SimpleResultCallback2(PartyAvatarPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        // Hidden first, so the progress ends whatever the outcome.
        owner.avatarView.hideProgress(54);
        if (success) {
            owner.avatarView.showImageResponse(response);
        } else {
            owner.avatarView.showUploadError(reason);
        }
    }
}
