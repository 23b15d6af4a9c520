/*
 * Callbacks for reset, register, verify, send and submit requests. Register and verify each have
 * four hooks: a BaseResponse failure with an int code, a code-plus-message error, a success and a
 * CommonResponse. Reset, send and submit have only the failure and success hooks.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;

public interface RegisterView extends ProgressView {
    void onResetFailure(int code, BaseResponse response);
    void onResetSuccess(BaseResponse response);
    void onRegisterFailure(int code, BaseResponse response);
    void onRegisterError(int code, String message);
    void onRegisterSuccess(BaseResponse response);
    void onRegisterCommon(CommonResponse response);
    /**
     * Register alone also gets its typed RegisterResponse through this extra callback.
     */
    void onRegisterResult(RegisterResponse response);
    void onVerifyFailure(int code, BaseResponse response);
    void onVerifyError(int code, String message);
    void onVerifySuccess(BaseResponse response);
    void onVerifyCommon(CommonResponse response);
    void onSendFailure(int code, BaseResponse response);
    void onSendSuccess(BaseResponse response);
    void onSubmitFailure(int code, BaseResponse response);
    void onSubmitSuccess(BaseResponse response);
}
