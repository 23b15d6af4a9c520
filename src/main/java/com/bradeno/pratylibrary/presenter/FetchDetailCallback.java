/*
 * Delivers the image captcha fetched for a mobile number to the view of the owning
 * AccountPresenter2.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;

/**
 * Result handler for getRegisterImageCaptcha. It handles no progress.
 */
class FetchDetailCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    FetchDetailCallback(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if (success) {
            // Assumes every successful response is a CommonResponse. Any other type throws
            // ClassCastException here.
            CommonResponse commonResponse = (CommonResponse) response;
            this.presenter.view.onRegisterCommon(commonResponse);
        } else {
            // Failures go to onSendFailure, the same view method the voice-message path uses.
            this.presenter.view.onSendFailure(responseCode, response);
        }
    }
}
