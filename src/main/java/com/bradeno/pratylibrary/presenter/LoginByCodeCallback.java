/*
 * Ends the loginByCode request. It hides key 6, the key PartyAuthPresenter.loginByCode shows, then
 * passes the info text to showError on success, or the status and info to showCodeError on
 * failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class LoginByCodeCallback implements HttpRequester.Callback2 {
    final PartyAuthPresenter presenter;

    LoginByCodeCallback(PartyAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        presenter.infoView.hideProgress(6);
        if (isSuccess) {
            presenter.infoView.showError(info);
        } else {
            presenter.infoView.showCodeError(status, info);
        }
    }
}
