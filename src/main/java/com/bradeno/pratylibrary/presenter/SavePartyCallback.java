/*
 * Relays the result of PartyManager.saveParty, which calls selectReceiveLinkMan, to the caller's
 * ResponseCallback.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class SavePartyCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyManager manager;
    final ResponseCallback view;

    SavePartyCallback(PartyManager manager, ResponseCallback view) {
        this.manager = manager;
        this.view = view;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if(success) {
            this.view.onSuccess(response);
        } else {
            // Failure passes the code and message string; the response body is not forwarded.
            this.view.onFailure(responseCode, message);
        }

    }
}
