/*
 * Relays the outcome of the delete request made by PartyManager.deleteParty to the caller's
 * ResponseCallback: the whole response on success, or the response code and message on failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class DeletePartyCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyManager manager;
    final ResponseCallback view;

    DeletePartyCallback(PartyManager manager, ResponseCallback view) {
        this.manager = manager;
        this.view = view;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if(success) {
            this.view.onSuccess(response);
        } else {
            // Only the code and message string reach the caller on failure, not the response body.
            this.view.onFailure(responseCode, message);
        }

    }
}
