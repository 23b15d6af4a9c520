/*
 * Ends queryPartyCert's request. It hides key 16 on certView, then shows the info text on success,
 * or passes the status and info to showErrorCode on failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class QueryPartyCertCallback implements HttpRequester.Callback2 {

    final PartyAuthPresenter presenter;

    QueryPartyCertCallback(PartyAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        presenter.certView.hideProgress(16);
        if (isSuccess) {
            presenter.certView.showText(info);
        } else {
            presenter.certView.showErrorCode(status, info);
        }
    }
}
