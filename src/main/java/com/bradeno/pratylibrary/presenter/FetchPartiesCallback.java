/*
 * Relays the result of PartyManager.fetchParties, which calls insertReceiveLinkMan on the link-man
 * API, to the caller's ResponseCallback.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class FetchPartiesCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyManager manager;
    final ResponseCallback view;

    FetchPartiesCallback(PartyManager manager, ResponseCallback view) {
        this.manager = manager;
        this.view = view;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if(success) {
            this.view.onSuccess(response);
        } else {
            // On failure only the code and message reach the caller; the response body is dropped.
            this.view.onFailure(responseCode, message);
        }

    }
}
