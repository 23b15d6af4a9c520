/*
 * Reports the outcome of a registration voice-message request to the presenter's view, with a
 * separate path for codes W51003 and W51002.
 */
package com.bradeno.pratylibrary.presenter;

import android.text.TextUtils;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;

/**
 * Result handler for sendRegisterVoiceMessage. It shows and hides no
 * progress.
 */
class UpdatePasswordCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    UpdatePasswordCallback(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if (success) {
            this.presenter.view.onSendSuccess(response);
        } else if ("W51003".equals(response.getCode()) || "W51002".equals(response.getCode())) {
            CommonResponse commonResponse = (CommonResponse) response;
            // A non-empty data string goes to onVerifyCommon, which VerifyAccountCallback also
            // uses. An empty or null one is treated as a plain send failure.
            if (!TextUtils.isEmpty(commonResponse.getData())) {
                this.presenter.view.onVerifyCommon(commonResponse);
            } else {
                this.presenter.view.onSendFailure(responseCode, commonResponse);
            }
            return;
        } else {
            this.presenter.view.onSendFailure(responseCode, response);
        }
    }
}
