/*
 * Hides progress 66 on CardQueryPresenter's ocrView, then shows either the count data or an error.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.QueryCountResponse;

class QueryCountCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final CardQueryPresenter presenter;

    QueryCountCallback(CardQueryPresenter cardQueryPresenter) {
        this.presenter = cardQueryPresenter;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        this.presenter.ocrView.hideProgress(66);
        if (success) {
            // Success assumes a QueryCountResponse and shows its data.
            QueryCountResponse countResponse = (QueryCountResponse) response;
            this.presenter.ocrView.showSuccess(countResponse.getData());
        } else {
            // Failure reads the message from the response object, not from the message argument,
            // so it needs a non-null response.
            this.presenter.ocrView.showFailure(response.getMsg());
        }
    }
}
