/*
 * Hides progress 17 on the view of an AccountPresenter and reports the result together with the
 * operator string kept from when the request was made.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;

class SaveAvatarCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final AccountPresenter presenter;
    final String operator;

    SaveAvatarCallback(AccountPresenter accountPresenter, String operator) {
        this.presenter = accountPresenter;
        this.operator = operator;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int code, String message, BaseResponse response) {
        this.presenter.view.hideProgress(17);
        if (success) {
            // Both branches return the stored operator with the result.
            this.presenter.view.onResult(message, this.operator);
        } else {
            this.presenter.view.onResultError(code, message, this.operator);
        }
    }
}
