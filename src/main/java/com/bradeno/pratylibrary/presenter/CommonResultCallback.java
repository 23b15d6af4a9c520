/*
 * Routes a PartyDataManager request outcome to its view. On success the response is cast to
 * CommonResponse and passed to handleDeleteCommon; on failure the status code and raw response go
 * to handleSubmitFailure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class CommonResultCallback implements HttpRequester.Callback2 {
    final PartyDataManager presenter;

    CommonResultCallback(PartyDataManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        if (result) {
            // The cast needs the request to have produced a CommonResponse; any other BaseResponse
            // subtype throws ClassCastException here.
            CommonResponse commonResponse = (CommonResponse) response;
            presenter.view.handleDeleteCommon(commonResponse);
        } else {
            presenter.view.handleSubmitFailure(statusCode, response);
        }
    }
}
