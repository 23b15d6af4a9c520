/*
 * Callbacks for login and the requests around it: login, refresh, check, bind and exit. Most steps
 * report a CommonResponse, and their failures arrive as an int code with the BaseResponse. Login
 * and check also have code-plus-message error callbacks. Bind and the general group add a
 * BaseResponse success hook, while exit has only a failure hook.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;

public interface LoginFlowView extends ProgressView {
    void onLoginSuccess(LoginResponse response);
    void onLoginFailed(int code, String message);
    void onLoginResponse(LoginResponse response);
    void onCommonResponse(CommonResponse response);
    void onSuccessResponse(BaseResponse response);
    void onFailureResponse(int code, BaseResponse response);
    void onRefreshCommon(CommonResponse response);
    void onRefreshFailure(int code, BaseResponse response);
    void onCheckCommon(CommonResponse response);
    void onCheckFailure(int code, BaseResponse response);
    void onCheckError(int code,String message);
    void onBindCommon(CommonResponse response);
    void onBindFailure(int code, BaseResponse response);
    void onBindSuccess(BaseResponse response);
    void onExitFailure(int code, BaseResponse response);
}
