/*
 * Handles the reply to PartyLoginManager.logoutParty: a success reaches the view's onCheckCommon
 * as a CommonResponse, and a failure reaches onRefreshFailure with the message id and the raw
 * response.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class CommonResultCallback2 implements HttpRequester.Callback2 {
    final PartyLoginManager owner;

    CommonResultCallback2(PartyLoginManager loginManager) {
        owner = loginManager;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        if (success) {
            CommonResponse commonResponse = (CommonResponse) response;
            owner.view.onCheckCommon(commonResponse);
        } else {
            owner.view.onRefreshFailure(msgId, response);
        }
    }
}
