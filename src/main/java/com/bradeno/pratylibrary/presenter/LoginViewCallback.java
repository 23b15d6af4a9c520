/*
 * Turns a login reply into a LoginResponse for PartyLoginManager's view, or into one of several
 * failure reports. On success, the JSON text in the CommonResponse data is unwrapped, parsed and
 * copied into a LoginEntity, and code, msg and result come from the server reply; a guard check
 * can still turn that success into a protected-view failure. On failure, a "protected" message
 * yields a protected-register failure carrying the parsed mobile number, the three warning codes
 * go to onRefreshCommon, and anything else is logged and reported with the server message.
 */
package com.bradeno.pratylibrary.presenter;

import android.text.TextUtils;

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

@NBSInstrumented
class LoginViewCallback implements HttpRequester.Callback2 {

    final PartyLoginManager presenter;
    /**
     * Party id of the account already logged in, compared with the party id in the response; when
     * it is empty, no comparison is made and the guard never triggers.
     */
    final String currentPartyId;
    /**
     * A non-empty guard token skips the protected-view check entirely.
     */
    final String guardToken;

    LoginViewCallback(PartyLoginManager presenter, String currentPartyId, String guardToken) {
        this.presenter = presenter;
        this.currentPartyId = currentPartyId;
        this.guardToken = guardToken;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String message, BaseResponse data) {
        if (isSuccess) {
            CommonResponse data1 = (CommonResponse) data;
            String jsonData = ((CommonResponse) data).getData();
            try {
                LoginEntity loginEntity = new LoginEntity();
                // The data string passes through JsonpUnwrapper.unwrap, becomes a JSONObject, and
                // BeanJsonUtils.fillBean copies its values into the entity; any exception here is
                // reported by the catch as a data error.
                BeanJsonUtils.fillBean(loginEntity, NBSJSONObjectInstrumentation.init(JsonpUnwrapper.unwrap(jsonData, false)));
                LoginResponse response = new LoginResponse();
                response.setData(loginEntity);
                response.setCode(data1.getCode());
                response.setMsg(data1.getMsg());
                response.setResult(data1.getResult());
                //登录到另一个账号且该账号为已激活手机号的管理员时，走保护流程
                String protectedPartyId = response.getData().getPartyid();
                // Example: currentPartyId "A", response partyid "B", no guard token, a mobile
                // number set, mobilenumberisactive "1" and operator "admin" gives
                // onLoginFailed(PROTECTED_VIEW_CODE, mobile). If any one condition fails, for
                // instance the operator is not "admin", the login is reported as a success.
                if (!TextUtils.isEmpty(protectedPartyId)
                        && !TextUtils.isEmpty(currentPartyId)
                        && !protectedPartyId.equals(currentPartyId)
                        && TextUtils.isEmpty(guardToken)
                        && !TextUtils.isEmpty(response.getData().getMobilenumber())
                        && !TextUtils.isEmpty(response.getData().getMobilenumberisactive())
                        && "1".equals(response.getData().getMobilenumberisactive())
                        && "admin".equals(response.getData().getOperator())) {
                    BuglyLog.e("loginForViewProtected", response.getData().getMobilenumber());
                    presenter.view.onLoginFailed(PartyLoginManager.PROTECTED_VIEW_CODE, response.getData().getMobilenumber());
                } else {
                    presenter.view.onLoginSuccess(response);
                }

            } catch (Exception e) {
                // Any exception from parsing or the check reports the original status with a fixed
                // data-error message.
                presenter.view.onLoginFailed(status, "数据出错了");
            }
        } else {
            // This case is marked only by the message text "protected"; the response data still
            // holds login JSON, which is parsed the same way to get the mobile number.
            if ("protected".equals(message)) {
                String jsonData = ((CommonResponse) data).getData();
                try {
                    LoginEntity loginEntity = new LoginEntity();
                    BeanJsonUtils.fillBean(loginEntity, NBSJSONObjectInstrumentation.init(JsonpUnwrapper.unwrap(jsonData, false)));
                    BuglyLog.e("loginForRegisterProtect", message);
                    presenter.view.onLoginFailed(PartyLoginManager.PROTECTED_REGISTER_CODE, loginEntity.getMobilenumber());
                } catch (Exception e) {
                    presenter.view.onLoginFailed(status, "数据出错了");
                }
            } else {
                // These three codes send the whole response to onRefreshCommon (captcha) instead of a
                // failure message. The same set appears in CommonResultCallback3 and
                // CommonErrorCallback.
                if ("W51003".equals(data.getCode()) || "W51002".equals(data.getCode()) || "W54012".equals(data.getCode())) {
                    //特定错误码单独处理
                    CommonResponse loginResponse = (CommonResponse) data;
                    presenter.view.onRefreshCommon(loginResponse);
                } else {
                    BuglyLog.e("loginForViewFail", message);
                    presenter.view.onLoginFailed(status, message);
                }
            }
        }
    }
}
