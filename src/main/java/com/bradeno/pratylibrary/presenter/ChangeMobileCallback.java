/*
 * Routes the result of an image-captcha check to the presenter's view: success goes to
 * onSubmitSuccess, and failures are split on the server code.
 */
package com.bradeno.pratylibrary.presenter;

import android.text.TextUtils;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;

/**
 * Result handler for validateRegisterImageCaptcha. It handles no progress.
 */
class ChangeMobileCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    ChangeMobileCallback(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if (success) {
            this.presenter.view.onSubmitSuccess(response);
        } else if ("W51003".equals(response.getCode()) || "W51002".equals(response.getCode())) {
            // For W51003 and W51002 the response must be a CommonResponse for this cast. A
            // non-empty data string goes to onRegisterCommon, and an empty or null one falls back
            // to onSubmitFailure like any other failure.
            CommonResponse commonResponse = (CommonResponse) response;
            if (!TextUtils.isEmpty(commonResponse.getData())) {
                this.presenter.view.onRegisterCommon(commonResponse);
            } else {
                this.presenter.view.onSubmitFailure(responseCode, response);
            }
            return;
        } else {
            this.presenter.view.onSubmitFailure(responseCode, response);
        }
    }
}
