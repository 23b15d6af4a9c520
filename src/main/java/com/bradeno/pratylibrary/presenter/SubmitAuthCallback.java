/*
 * Completes PartyAuthPresenter2.submitAuth. It hides progress 4, then shows the server message, or
 * on failure the error code and message with the password kept from the call.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;

class SubmitAuthCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyAuthPresenter2 presenter;
    final String password;

    SubmitAuthCallback(PartyAuthPresenter2 partyAuthPresenter2, String password) {
        this.presenter = partyAuthPresenter2;
        this.password = password;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int errorCode, String message, BaseResponse response) {
        this.presenter.view.hideProgress(4);
        if (success) {
            // Also receives results for submitAuth calls chained from LoadPartyInfoCallback.
            this.presenter.view.showSubmitMessage(message);
        } else {
            this.presenter.view.showSubmitError(errorCode, message, this.password);
        }
    }
}
