/*
 * Passes the outcome of PartyAccountManager.submitPartyDetail straight to the caller: the response
 * on success, or retry and reason on failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class PartyDetailCallback implements HttpRequester.Callback2 {
    final PartyAccountManager owner;
    final ResponseCallback callback;

    PartyDetailCallback(PartyAccountManager owner, ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        // Nothing is cached or parsed; the raw BaseResponse is forwarded.
        if (success) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(retry, reason);
        }// end of if 是否查询成功
    }
}
