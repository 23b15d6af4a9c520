/*
 * Receives an image result for CardQueryPresenter. It hides progress 51 on that presenter's
 * partyImageView, then shows either the image response or an error message.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

class ImageUploadCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final CardQueryPresenter presenter;

    ImageUploadCallback(CardQueryPresenter cardQueryPresenter) {
        this.presenter = cardQueryPresenter;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        this.presenter.partyImageView.hideProgress(51);
        if (success) {
            // The cast assumes every successful response is a PartyImageResponse. On failure only
            // the message string is shown, not the response code.
            PartyImageResponse imageResponse = (PartyImageResponse) response;
            this.presenter.partyImageView.showImageResponse(imageResponse);
        } else {
            this.presenter.partyImageView.showImageError(message);
        }
    }
}
