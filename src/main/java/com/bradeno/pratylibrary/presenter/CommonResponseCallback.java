/*
 * Handles the reply to PartyLoginManager.queryPartyInfo: a success is cast to CommonResponse and
 * shown through the view's onCheckCommon, and a failure goes to onRefreshFailure with the message
 * id and the raw response.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class CommonResponseCallback implements HttpRequester.Callback2 {
    final PartyLoginManager owner;

    CommonResponseCallback(PartyLoginManager loginManager) {
        owner = loginManager;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        if (success) {
            CommonResponse exitResponse = (CommonResponse) response;
            owner.view.onCheckCommon(exitResponse);
        } else {
            owner.view.onRefreshFailure(msgId, response);
        }
    }
}
