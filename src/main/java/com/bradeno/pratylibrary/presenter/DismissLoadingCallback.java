/*
 * Reports the reply to a request made by AccountPresenter, handing the phone number captured at
 * construction back to the view together with the outcome.
 */
package com.bradeno.pratylibrary.presenter;

import android.view.View;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

/**
 * 发送账号激活验证码请求
 */
class DismissLoadingCallback implements HttpRequester.Callback2 {
    final AccountPresenter owner;
    final String requestPhone;

    DismissLoadingCallback(AccountPresenter accountPresenter, String phone) {
        owner = accountPresenter;
        requestPhone = phone;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        // Runs before either branch, so the progress indicator is hidden whether the request
        // succeeded or failed.
        owner.view.hideProgress(View.GONE);
        if (success) {
            owner.view.onResult(msg, requestPhone);
        } else {
            owner.view.onResultError(msgId, msg, requestPhone);
        }
    }
}
