/*
 * Completes LinkmanPresenter.verifyCode against the CountProgressView passed to that call, not a
 * presenter field. It hides progress code 9 and, on success, shows the error string as a notice.
 * On failure it passes the status code, response code and error to updateCountMessage.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.iview.CountProgressView;

class VerifyCallback implements HttpRequester.Callback2 {
    final LinkmanPresenter presenter;
    final CountProgressView view;

    VerifyCallback(LinkmanPresenter presenter, CountProgressView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        view.hideProgress(9);
        if (result) {
            view.showNotice(error);
        } else {
            view.updateCountMessage(statusCode, responseCode, error);
        }
    }
}
