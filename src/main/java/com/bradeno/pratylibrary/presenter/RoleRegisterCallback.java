/*
 * Completes AccountPresenter2.registerWithRole, hiding the progress 21 that method showed before
 * reporting.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;

class RoleRegisterCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    RoleRegisterCallback(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        this.presenter.view.hideProgress(21);
        if (success) {
            // The cast requires a RegisterResponse on success. On failure the view gets only the
            // response code and message.
            RegisterResponse registerResponse = (RegisterResponse) response;
            this.presenter.view.onRegisterResult(registerResponse);
        } else {
            this.presenter.view.onRegisterError(responseCode, message);
        }
    }
}
