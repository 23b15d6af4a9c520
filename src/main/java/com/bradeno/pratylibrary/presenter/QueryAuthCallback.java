/*
 * Completes PartyAuthPresenter2.queryAuth by hiding progress 3 and reporting the voice-message
 * result on the step view.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;

class QueryAuthCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyAuthPresenter2 presenter;
    final String password;

    QueryAuthCallback(PartyAuthPresenter2 partyAuthPresenter2, String password) {
        this.presenter = partyAuthPresenter2;
        this.password = password;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int errCode, String message, BaseResponse response) {
        this.presenter.view.hideProgress(3);
        if (success) {
            this.presenter.view.showStepMessage(message);
        } else {
            // Only the failure path returns the password kept from queryAuth. Success shows the
            // server message alone.
            this.presenter.view.showStepDetailError(errCode, message, this.password);
        }
    }
}
