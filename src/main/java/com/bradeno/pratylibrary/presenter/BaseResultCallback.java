/*
 * Routes the outcome of a PartyDataManager request to that manager's view. A successful result
 * hands the response to handleUpdateSuccess; a failed one hands the status code and response to
 * handleUpdateFailure. The error string and responseCode are not used.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class BaseResultCallback implements HttpRequester.Callback2 {
    final PartyDataManager presenter;

    BaseResultCallback(PartyDataManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        if (result) {
            presenter.view.handleUpdateSuccess(response);
        } else {
            presenter.view.handleUpdateFailure(statusCode, response);
        }
    }
}
