/*
 * Handles a verification-code login for PartyLoginManager. On success it records the phone number
 * captured for this request under the party id from the LoginResponse, then gives the response to
 * the ResponseCallback. On failure it reports the status and message first and logs the message to
 * Bugly afterwards.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class VerifyCodeLoginCallback2 implements HttpRequester.Callback2 {

    final PartyLoginManager loginPresenter;
    final String phoneNumber;
    final ResponseCallback view;

    VerifyCodeLoginCallback2(PartyLoginManager loginPresenter, String phoneNumber, ResponseCallback view) {
        this.loginPresenter = loginPresenter;
        this.phoneNumber = phoneNumber;
        this.view = view;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String message, BaseResponse data) {
        if (isSuccess) {
            LoginResponse response = (LoginResponse) data;
            // The stored number is the one captured at construction, not one read from the
            // response.
            PartyPrefs.setPhone(response.getData().getPartyid(), phoneNumber);
            view.onSuccess(response);
        } else {
            view.onFailure(status, message);
            BuglyLog.e("loginForVerifyCodeFail", message);
        }
    }
}
