/*
 * Completes LinkmanPresenter.loadLinkmanList. It hides progress code 25, matching the code the
 * load showed. On success it casts the response to LinkmanListResponse and shows the list; on
 * failure it reports the status code and error string through showLinkmanCodeError.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.LinkmanListResponse;

class LinkmanListCallback implements HttpRequester.Callback2 {
    final LinkmanPresenter presenter;

    LinkmanListCallback(LinkmanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        this.presenter.listView.hideProgress(25);
        if (result) {
            // The cast assumes the list request yields a LinkmanListResponse; any other subtype
            // would throw ClassCastException.
            LinkmanListResponse res = (LinkmanListResponse) response;
            this.presenter.listView.showLinkmanList(res);
        } else {
            this.presenter.listView.showLinkmanCodeError(statusCode, error);
        }
    }
}
