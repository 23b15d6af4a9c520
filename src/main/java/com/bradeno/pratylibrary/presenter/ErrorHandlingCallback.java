/*
 * Handles the reply to PartyLoginManager.requestCaptcha through the manager's view: a success goes
 * to onBindSuccess, and a failure is routed by its server code.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class ErrorHandlingCallback implements HttpRequester.Callback2 {
    final PartyLoginManager owner;

    ErrorHandlingCallback(PartyLoginManager loginManager) {
        owner = loginManager;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        if (success) {
            owner.view.onBindSuccess(response);
        } else {
            String errorCode = response.getCode();
            // These three codes send the failed reply, cast to CommonResponse, to onCheckCommon;
            // other codes, null included, go to onExitFailure with the message id.
            if ("W51003".equals(errorCode) || "W51002".equals(errorCode) || "W54012".equals(errorCode)) {
                CommonResponse exitResponse = (CommonResponse) response;
                owner.view.onCheckCommon(exitResponse);
            } else {
                owner.view.onExitFailure(msgId, response);
            }

        }
    }
}
