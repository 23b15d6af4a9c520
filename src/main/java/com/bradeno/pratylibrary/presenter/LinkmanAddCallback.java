/*
 * Completes LinkmanPresenter.addLinkman. It hides progress code 24, the same code addLinkman
 * showed, then passes the error string to the presenter's StatusMessageView: showLoadFailed when
 * the result flag is true, showSaveFailed when it is false.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class LinkmanAddCallback implements HttpRequester.Callback2 {
    final LinkmanPresenter presenter;

    LinkmanAddCallback(LinkmanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        this.presenter.linkmanView.hideProgress(24);
        if (result) {

            this.presenter.linkmanView.showLoadFailed(error);
        } else {
            this.presenter.linkmanView.showSaveFailed(error);
        }
    }
}
