/*
 * Completes LinkmanPresenter.deleteLinkman. It hides progress code 32, matching the code
 * deleteLinkman showed, then hands the error string to the list view: showAddSuccess when the
 * result flag is true, showDeleteSuccess otherwise. listView is only set by the three-argument
 * constructor.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class LinkmanDeleteCallback implements HttpRequester.Callback2 {
    final LinkmanPresenter presenter;

    LinkmanDeleteCallback(LinkmanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        this.presenter.listView.hideProgress(32);
        if (result) {
            presenter.listView.showAddSuccess(error);
        } else {
            presenter.listView.showDeleteSuccess(error);
        }
    }
}
