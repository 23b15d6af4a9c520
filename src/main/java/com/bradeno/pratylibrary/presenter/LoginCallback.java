/*
 * Forwards the account-login result started by AccountManager.loginByAccount to the caller's
 * ResponseCallback. The view gets the raw BaseResponse on success, or the status and info on
 * failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class LoginCallback implements HttpRequester.Callback2 {
    final AccountManager manager;
    final ResponseCallback view;

    LoginCallback(AccountManager manager, ResponseCallback view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        if (isSuccess) {
            view.onSuccess(data);
        } else {
            view.onFailure(status, info);
        }
    }
}
