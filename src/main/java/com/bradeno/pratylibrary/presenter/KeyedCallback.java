/*
 * Ends a request started with progress key 17 on an AccountPresenter's view. It reports the
 * outcome together with the phone number captured when the request was made, so the view can tell
 * which number the info text or error belongs to.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class KeyedCallback implements HttpRequester.Callback2 {
    final AccountPresenter presenter;
    final String phoneNumber;

    KeyedCallback(AccountPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        presenter.view.hideProgress(17);
        if (isSuccess) {
            presenter.view.onResult(info, phoneNumber);
        } else {
            presenter.view.onResultError(status, info, phoneNumber);
        }
    }
}
