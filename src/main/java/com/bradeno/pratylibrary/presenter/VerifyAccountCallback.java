/*
 * Reports the outcome of a registration short-message request to the presenter's view.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;

/**
 * Result handler for sendRegisterShortMessage. There is no progress to hide, because that request shows none.
 */
class VerifyAccountCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    VerifyAccountCallback(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if (success) {
            this.presenter.view.onVerifySuccess(response);
        } else if ("W51003".equals(response.getCode()) || "W51002".equals(response.getCode())) {
            CommonResponse commonResponse = (CommonResponse) response;
            this.presenter.view.onVerifyCommon(commonResponse);
        } else {
            this.presenter.view.onVerifyFailure(responseCode, response);
        }
    }
}
