/*
 * Handles the result of a token auto-login for PartyLoginManager. Success stores the
 * LoginResponse, fetches config with the stored context and reports an autologin success to the
 * TFPartyClient singleton. Failure logs the message to Bugly and reports an autologin failure.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.LoginResponse;

class LoginByTokenCallback implements HttpRequester.Callback2 {

    final PartyLoginManager loginPresenter;
    final Context context;

    LoginByTokenCallback(PartyLoginManager loginPresenter, Context context) {
        this.loginPresenter = loginPresenter;
        this.context = context;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String message, BaseResponse data) {
        if (isSuccess) {
            // Runs first, so the config fetch and the success notification both happen after the
            // new login state is stored.
            loginPresenter.saveLoginState((LoginResponse) data);
            loginPresenter.fetchConfig(this.context);
            TFPartyClient.getInstance().notifyActionResult(null, TFPartyClient.ActionType.autologin, true);
        } else {
            BuglyLog.e("loginByTokenFail", message);
            TFPartyClient.getInstance().notifyActionResult(null, TFPartyClient.ActionType.autologin, false);
        }
    }
}
