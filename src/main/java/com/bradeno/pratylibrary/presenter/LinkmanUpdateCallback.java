/*
 * Completes LinkmanPresenter.updateLinkman. It hides progress code 33, the code the update showed,
 * then hands the error string to the StatusMessageView: showLoadFailed when the result flag is
 * true, showSaveFailed when it is false.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class LinkmanUpdateCallback implements HttpRequester.Callback2 {
    final LinkmanPresenter presenter;

    LinkmanUpdateCallback(LinkmanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        this.presenter.linkmanView.hideProgress(33);
        if (result) {
            this.presenter.linkmanView.showLoadFailed(error);
        } else {
            this.presenter.linkmanView.showSaveFailed(error);
        }
    }
}
