package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * Result handler for validateRegisterShortMessage. It forwards the uncast response to onResetSuccess or
 * onResetFailure and shows no progress.
 */
class BindPhoneCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    BindPhoneCallback(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if (success) {
            this.presenter.view.onResetSuccess(response);
        } else {
            this.presenter.view.onResetFailure(responseCode, response);
        }
    }
}
