/*
 * Ends registerByCode's request. It hides key 1, the same key sendVerifyCode uses, then passes the
 * info text to showError on success, or the status and info to showCodeError on failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class RegisterByCodeCallback implements HttpRequester.Callback2 {
    final PartyAuthPresenter presenter;

    RegisterByCodeCallback(PartyAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        presenter.infoView.hideProgress(1);
        if (isSuccess) {
            presenter.infoView.showError(info);
        } else {
            presenter.infoView.showCodeError(status, info);
        }
    }
}
