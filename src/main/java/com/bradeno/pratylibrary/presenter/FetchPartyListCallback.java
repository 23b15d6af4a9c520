/*
 * Relays the result of PartyManager.fetchPartyList, the only manager call that takes no parameter
 * map, to the caller's ResponseCallback.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class FetchPartyListCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyManager manager;
    final ResponseCallback view;

    FetchPartyListCallback(PartyManager manager, ResponseCallback view) {
        this.manager = manager;
        this.view = view;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        if(success) {
            // The raw BaseResponse is passed through uncast, so the caller has to narrow it to the
            // concrete type.
            this.view.onSuccess(response);
        } else {
            this.view.onFailure(responseCode, message);
        }

    }
}
