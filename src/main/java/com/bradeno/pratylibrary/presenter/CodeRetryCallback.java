/*
 * Handles the reply to PartyLoginManager.submitRealname and reports it to the manager's view, so
 * the manager must have been built with a view.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class CodeRetryCallback implements HttpRequester.Callback2 {
    final PartyLoginManager owner;

    CodeRetryCallback(PartyLoginManager loginManager) {
        owner = loginManager;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        if (success) {
            CommonResponse exitResponse = (CommonResponse) response;
            owner.view.onCommonResponse(exitResponse);
        } else {
            String errorCode = response.getCode();
            // A failure with one of these three server codes is still treated as a usable
            // CommonResponse and goes to onRefreshCommon; every other failure, including a null
            // code, reaches onBindFailure with the message id.
            if ("W51003".equals(errorCode) || "W51002".equals(errorCode) || "W54012".equals(errorCode)) {
                CommonResponse exitResponse = (CommonResponse) response;
                owner.view.onRefreshCommon(exitResponse);
            } else {
                owner.view.onBindFailure(msgId, response);
            }
        }
    }
}
