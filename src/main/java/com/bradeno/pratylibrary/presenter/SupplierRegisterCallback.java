/*
 * Hides progress 21 on the presenter's view and reports the registration outcome.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;

/**
 * Result handler for registerWithRegisterSource. It handles results the same way as the other two registration
 * callbacks.
 */
class SupplierRegisterCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter2 presenter;

    SupplierRegisterCallback(AccountPresenter2 accountPresenter2) {
        this.presenter = accountPresenter2;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        this.presenter.view.hideProgress(21);
        if (success) {
            // A RegisterResponse is required on success. All three registration flows use the same
            // progress number and view methods, so the view gets no sign of which request a result
            // came from.
            RegisterResponse registerResponse = (RegisterResponse) response;
            this.presenter.view.onRegisterResult(registerResponse);
        } else {
            this.presenter.view.onRegisterError(responseCode, message);
        }
    }
}
