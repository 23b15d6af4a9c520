/*
 * Handles the reply to PartyLoginManager.queryAuthStatus through the manager's view: a success
 * goes to onBindCommon as a CommonResponse.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class PartyCommonCallback implements HttpRequester.Callback2 {
    final PartyLoginManager owner;

    PartyCommonCallback(PartyLoginManager loginManager) {
        owner = loginManager;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        if (success) {
            CommonResponse resultResponse = (CommonResponse) response;
            owner.view.onBindCommon(resultResponse);
        } else {
            String errorCode = response.getCode();
            // One of these three server codes sends the failed reply, cast to CommonResponse, to
            // onRefreshCommon; any other code, null included, goes to onCheckFailure with the
            // message id.
            if ("W51003".equals(errorCode) || "W51002".equals(errorCode) || "W54012".equals(errorCode)) {
                CommonResponse exitResponse = (CommonResponse) response;
                owner.view.onRefreshCommon(exitResponse);
            } else {
                owner.view.onCheckFailure(msgId, response);
            }
        }
    }
}
