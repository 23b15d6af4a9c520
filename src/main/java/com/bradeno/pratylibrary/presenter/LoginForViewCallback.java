/*
 * Turns the reply to PartyLoginManager.loginWithPassword into ResponseCallback calls. It adds a
 * check that can turn a successful login into a protected-view failure when the returned party
 * differs from the stored one.
 */
package com.bradeno.pratylibrary.presenter;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 *登录 接口回调处理
 */
class LoginForViewCallback implements HttpRequester.Callback2 {
    final PartyLoginManager owner;
    /**
     * Party id stored before the request was sent; it is compared with the id returned by the
     * server.
     */
    final String requestPartyId;
    /**
     * Filled by loginWithPassword with the device code; the protected-view check runs only when
     * this is empty.
     */
    final String requestAccount;
    final ResponseCallback listener;

    LoginForViewCallback(PartyLoginManager loginManager, String oldPartyId, String device_code, ResponseCallback responseCallback) {
        owner = loginManager;
        requestPartyId = oldPartyId;
        requestAccount = device_code;
        listener = responseCallback;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        if (success) {
            LoginResponse loginResponse = (LoginResponse) response;
            String partyid = loginResponse.getData().getPartyid();
            //当前登录用户partyid与老用户partyid不一样时，校验是否是重新绑定其他手机号
            if (!TextUtils.isEmpty(partyid) && !TextUtils.isEmpty(requestPartyId) && !partyid.equals(requestPartyId) &&
                    TextUtils.isEmpty(requestAccount) && !TextUtils.isEmpty(loginResponse.getData().getMobilenumber())
                    && !TextUtils.isEmpty(loginResponse.getData().getMobilenumberisactive())
                    && "1".equals(loginResponse.getData().getMobilenumberisactive())
                    && "admin".equals(loginResponse.getData().getOperator())
                    ) {
                // Reached only when every listed test holds. For example: stored id A, returned id
                // B, empty device code, a mobile number, active flag "1" and operator "admin". The
                // listener then gets PROTECTED_VIEW_CODE with that mobile number instead of
                // onSuccess.
                BuglyLog.e("loginForViewProtected", loginResponse.getData().getMobilenumber());
                listener.onFailure(PartyLoginManager.PROTECTED_VIEW_CODE, loginResponse.getData().getMobilenumber());
            } else {
                listener.onSuccess(response);
            }

        } else {
            // A failure whose message equals PROTECTED_FLAG reports the mobile number from the
            // response data in place of the message text.
            if (PartyLoginManager.PROTECTED_FLAG.equals(msg)) {
                // If a protected failure does not carry a LoginResponse, neither listener method
                // is called.
                if (response instanceof LoginResponse) {
                    LoginResponse loginResponse = (LoginResponse) response;
                    BuglyLog.e("loginForRegisterProtect", msg);
                    listener.onFailure(PartyLoginManager.PROTECTED_REGISTER_CODE, loginResponse.getData().getMobilenumber());
                }

            } else {
                // Ordinary failures pass the message id and text through unchanged after logging.
                BuglyLog.e("loginForViewFail", msg);
                listener.onFailure(msgId, msg);
            }

        }
    }
}
