/*
 * Completes AccountPresenter2.registerSupplier by hiding progress 21 and reporting either a
 * RegisterResponse or the error code and message to the presenter's view.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;

class RegisterResultCallback2 implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    RegisterResultCallback2(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        this.presenter.view.hideProgress(21);
        if (success) {
            // The cast requires a RegisterResponse on success. RoleRegisterCallback and
            // SupplierRegisterCallback handle results the same way.
            RegisterResponse registerResponse = (RegisterResponse) response;
            this.presenter.view.onRegisterResult(registerResponse);
        } else {
            this.presenter.view.onRegisterError(responseCode, message);
        }
    }
}
