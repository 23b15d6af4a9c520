/*
 * Handles the reply to PartyLoginManager.modifyPassword with a plain split. The untouched response
 * goes to onSuccessResponse on success, and the message id and response go to onFailureResponse
 * otherwise.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

/**
 * 接口 响应处理
 */
class ViewResultCallback implements HttpRequester.Callback2 {
    final PartyLoginManager owner;

    ViewResultCallback(PartyLoginManager loginManager) {
        owner = loginManager;
    }

    @Override
    public void onResult(boolean success, int code, int msgId, String msg, BaseResponse response) {
        if (success) {
            owner.view.onSuccessResponse(response);
        } else {
            owner.view.onFailureResponse(msgId, response);
        }
    }
}
