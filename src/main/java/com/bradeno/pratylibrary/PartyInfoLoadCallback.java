package com.bradeno.pratylibrary;

import android.content.Context;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;

/**
 * Result of TFPartyClient.loadPartyInfo: a renewed session is stored and the party's data
 * fetched before the listener hears success; the listener gets the new token or the error text.
 */
class PartyInfoLoadCallback implements HttpRequester.Callback2 {
    final Context context;
    final TFPartyClient.LoginListener listener;

    PartyInfoLoadCallback(Context context, TFPartyClient.LoginListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int cod, int code, String message, BaseResponse response) {
        if (success) {
            LoginResponse loginResponse = (LoginResponse) response;
            PartyLoginManager.getInstance().saveLoginState(loginResponse);
            PartyLoginManager.getInstance().fetchConfig(context);
            if (listener != null) {
                listener.onLoginResult(loginResponse.getData().getApp_stoken(), true);
            }
        } else if (listener != null) {
            listener.onLoginResult(message, false);
        }
    }
}
