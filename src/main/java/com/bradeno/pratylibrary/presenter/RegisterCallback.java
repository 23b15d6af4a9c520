/*
 * Turns the reply to PartyLoginManager.registerByCode, whose data field is text, into
 * ResponseCallback calls. The text is unwrapped and parsed as JSON into a LoginEntity. On success
 * it is repackaged as a LoginResponse, so the listener receives the same type as from the other
 * login callbacks.
 */
package com.bradeno.pratylibrary.presenter;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.jsonp.JsonpUnwrapper;
import com.bradeno.pratylibrary.bean.LoginEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * 注册
 */
@NBSInstrumented
class RegisterCallback implements HttpRequester.Callback2 {
    final PartyLoginManager owner;
    final ResponseCallback listener;

    RegisterCallback(PartyLoginManager loginManager, ResponseCallback responseListener) {
        owner = loginManager;
        listener = responseListener;
    }

    @Override
    public void onResult(boolean success, int code, int errorCode, String errorMsg, BaseResponse response) {
        if (success) {
            CommonResponse loginResponse = (CommonResponse) response;
            // The payload is the response's data string, which has to be parsed before any login
            // field can be read.
            String message = ((CommonResponse) response).getData();
            try {
                LoginEntity loginEntity = new LoginEntity();
                // Unwraps the string, builds a JSON object from it and copies its fields into the
                // fresh entity; any exception here is handled by the catch below.
                BeanJsonUtils.fillFromJson(loginEntity, NBSJSONObjectInstrumentation.init(JsonpUnwrapper.unwrap(message, false)));
                LoginResponse loginResponse2 = new LoginResponse();
                loginResponse2.setData(loginEntity);
                // Code, message and result are copied from the original reply, so only the data
                // changes type.
                loginResponse2.setCode(loginResponse.getCode());
                loginResponse2.setMsg(loginResponse.getMsg());
                loginResponse2.setResult(loginResponse.getResult());
                listener.onSuccess(loginResponse2);
            } catch (Exception e) {
                // Also catches anything thrown by listener.onSuccess inside the try, which then
                // reports failure with the incoming errorCode and a fixed data-error text.
                listener.onFailure(errorCode, "数据出错了");
            }

        } else {
            if (PartyLoginManager.PROTECTED_FLAG.equals(errorMsg)) {
                // For a protected failure the same data string is parsed only to read the mobile
                // number reported with PROTECTED_REGISTER_CODE.
                String message = ((CommonResponse) response).getData();
                try {
                    LoginEntity loginEntity = new LoginEntity();
                    BeanJsonUtils.fillFromJson(loginEntity, NBSJSONObjectInstrumentation.init(JsonpUnwrapper.unwrap(message, false)));
                    BuglyLog.e("loginForRegisterProtect", errorMsg);
                    listener.onFailure(PartyLoginManager.PROTECTED_REGISTER_CODE, loginEntity.getMobilenumber());
                } catch (Exception e) {
                    listener.onFailure(errorCode, "数据出错了");
                }
            } else {
                BuglyLog.e("loginForRegisterFail", errorMsg);
                // Other failures are logged and passed through with their id and text.
                listener.onFailure(errorCode, errorMsg);
            }
        }
    }
}
