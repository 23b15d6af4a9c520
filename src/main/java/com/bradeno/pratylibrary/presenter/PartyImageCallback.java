/*
 * Ends progress id 22, then shows either the image list from the response of a
 * PartyAvatarPresenter request or the failure reason.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

class PartyImageCallback implements HttpRequester.Callback2 {
    final PartyAvatarPresenter owner;

    PartyImageCallback(PartyAvatarPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        owner.avatarView.hideProgress(22);
        if (success) {
            // The cast expects every successful response for this request to be a
            // PartyImageResponse; its data goes to the view as it is.
            owner.avatarView.showPartyImages(((PartyImageResponse) response).getData());
        } else {
            owner.avatarView.showImageError(reason);
        }
    }
}
