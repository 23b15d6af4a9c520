/*
 * Routes a PartyDataManager request outcome to its view. handleSuccess receives the response on
 * success, and handleFailure receives the status code and response on failure; the error string
 * and responseCode are dropped.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class SimpleResultCallback implements HttpRequester.Callback2 {
    final PartyDataManager presenter;

    SimpleResultCallback(PartyDataManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        if (result) {
            presenter.view.handleSuccess(response);
        } else {
            presenter.view.handleFailure(statusCode, response);
        }
    }
}
