/*
 * Handles the result of PartyDataManager.queryPartyInfo for its view. Success goes to
 * handleUpdateCommon, the same two response codes as CommonResultCallback4 go to
 * handleQueryCommon, and other failures go to handleQueryFailure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class CommonResultRetryCallback implements HttpRequester.Callback2 {
    final PartyDataManager owner;

    CommonResultRetryCallback(PartyDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        if (success) {
            CommonResponse commonResponse = (CommonResponse) response;
            owner.view.handleUpdateCommon(commonResponse);
        } else if ("W51003".equals(response.getCode()) || "W51002".equals(response.getCode())) {
            CommonResponse commonResponse = (CommonResponse) response;
            owner.view.handleQueryCommon(commonResponse);
        } else {
            owner.view.handleQueryFailure(retry, response);
        }
    }
}
