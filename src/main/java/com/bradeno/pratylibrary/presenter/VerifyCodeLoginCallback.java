/*
 * Handles the reply to PartyLoginManager.verifyIdentity, recording the requested phone number
 * against the returned party before the view sees the login.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class VerifyCodeLoginCallback implements HttpRequester.Callback2 {

    final PartyLoginManager owner;
    final String phoneNumber;

    VerifyCodeLoginCallback(PartyLoginManager partyLoginManager, String userName) {
        owner = partyLoginManager;
        phoneNumber = userName;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        if (success) {
            LoginResponse loginResponse = (LoginResponse) response;
            // The phone is stored under the party id returned by the server, before the view is
            // notified.
            PartyPrefs.setPhone(loginResponse.getData().getPartyid(), phoneNumber);
            owner.view.onLoginResponse(loginResponse);
        } else {
            // Failures reach the view with the message id and text before being logged.
            owner.view.onCheckError(msgId, msg);
            BuglyLog.e("loginForVerifyCodeFail", msg);
        }
    }
}
