/*
 * Completes checkInvitationCode by hiding progress 56, which that method showed, before reporting
 * to the presenter's view.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * Result handler for checkInvitationCode.
 */
class FetchUserInfoCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    FetchUserInfoCallback(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        this.presenter.view.hideProgress(56);
        if (success) {
            // A successful check is reported through onRegisterSuccess with the raw response. A
            // failed one goes to onVerifyError with only the code and message.
            this.presenter.view.onRegisterSuccess(response);
        } else {
            this.presenter.view.onVerifyError(responseCode, message);
        }
    }
}
