/*
 * Ends the front-image query started by queryFrontImage. It clears key 49, then passes the
 * PartyImageResponse to onFrontImageResult, or only the info text to onFrontImageError.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

class PartyImageFrontCallback implements HttpRequester.Callback2 {

    final CardQueryPresenter presenter;

    PartyImageFrontCallback(CardQueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        // Cleared before branching, so a failed front-image request does not leave its indicator
        // showing.
        presenter.partyImageView.hideProgress(49);
        if (isSuccess) {
            PartyImageResponse imageResponse = (PartyImageResponse) data;
            presenter.partyImageView.onFrontImageResult(imageResponse);
        } else {
            presenter.partyImageView.onFrontImageError(info);
        }
    }
}
