/*
 * Ends the back-image query started by queryBackImage. It clears key 50, then passes the
 * PartyImageResponse to onBackImageResult, or only the info text to onBackImageError.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

class PartyImageBackCallback implements HttpRequester.Callback2 {

    final CardQueryPresenter presenter;

    PartyImageBackCallback(CardQueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        // Cleared before branching, so a failed back-image request does not leave its indicator
        // showing.
        presenter.partyImageView.hideProgress(50);
        if (isSuccess) {
            PartyImageResponse imageResponse = (PartyImageResponse) data;
            presenter.partyImageView.onBackImageResult(imageResponse);
        } else {
            presenter.partyImageView.onBackImageError(info);
        }
    }
}
