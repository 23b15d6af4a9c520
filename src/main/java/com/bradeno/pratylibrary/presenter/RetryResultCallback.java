/*
 * Routes a PartyDataManager request outcome to its view. Success goes to handleDeleteSuccess. A
 * failure whose response code is one of two fixed server codes is cast to CommonResponse and sent
 * to handleDeleteCommon; any other failure goes to handleCancelFailure with the error code.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class RetryResultCallback implements HttpRequester.Callback2 {
    final PartyDataManager presenter;

    RetryResultCallback(PartyDataManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, int responseCode, int errorCode, String error, BaseResponse response) {
        if (result) {
            presenter.view.handleDeleteSuccess(response);
        } else {
            // Calling equals on the string literal means a null code compares false instead of
            // throwing.
            if ("W51003".equals(response.getCode()) || "W51002".equals(response.getCode())) {
                CommonResponse commonResponse = (CommonResponse) response;
                presenter.view.handleDeleteCommon(commonResponse);
            } else {
                presenter.view.handleCancelFailure(errorCode, response);
            }
        }
    }
}
