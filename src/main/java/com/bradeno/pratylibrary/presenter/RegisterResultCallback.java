/*
 * Turns the reply to PartyLoginManager.loginWithVerifyCode into ResponseCallback calls. It follows
 * the same rules as LoginResultCallback: success passes the LoginResponse through, and failures
 * are split on PROTECTED_FLAG.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 登录
 */
class RegisterResultCallback implements HttpRequester.Callback2 {
    final PartyLoginManager owner;
    final ResponseCallback listener;

    RegisterResultCallback(PartyLoginManager loginManager, ResponseCallback responseListener) {
        owner = loginManager;
        listener = responseListener;
    }

    @Override
    public void onResult(boolean success, int code, int errorCode, String errorMsg, BaseResponse response) {
        if (success) {
            LoginResponse loginResponse = (LoginResponse) response;
            listener.onSuccess(loginResponse);
        } else {
            // A protected failure is reported as PROTECTED_REGISTER_CODE with the mobile number
            // from the response data, not the message text.
            if (PartyLoginManager.PROTECTED_FLAG.equals(errorMsg)) {
                // If the protected failure carries no LoginResponse, the listener receives
                // nothing.
                if (response instanceof LoginResponse) {
                    LoginResponse loginResponse = (LoginResponse) response;
                    BuglyLog.e("loginForRegisterProtect", errorMsg);
                    listener.onFailure(PartyLoginManager.PROTECTED_REGISTER_CODE, loginResponse.getData().getMobilenumber());
                }

            } else {
                // Other failures pass errorCode, which holds the message id, and the text
                // unchanged.
                BuglyLog.e("loginForRegisterFail", errorMsg);
                listener.onFailure(errorCode, errorMsg);
            }

        }
    }
}
