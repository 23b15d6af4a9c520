/*
 * Ends the progress that MobileVerifier.bindMobile shows and reports the bind outcome to its
 * SmsCodeView. The reason text is passed on success as well as on failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class MobileBindCallback implements HttpRequester.Callback2 {
    final MobileVerifier owner;
    MobileBindCallback(MobileVerifier owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        // Uses the same id 9 that bindMobile passed to showProgress, and is hidden before either
        // outcome.
        owner.view.hideProgress(9);
        if (success) {
            owner.view.onVerifySuccess(reason);
        } else {
            owner.view.onVerifyFailed(retry, errorCode, reason);
        }
    }
}
