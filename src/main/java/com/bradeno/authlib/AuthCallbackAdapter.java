/*
 * Bridges HttpClient's listener callbacks to an AuthResponseCallback, keeping the AuthClient whose
 * parseResponse turns error text into an AuthReponse. Success forwards the already-typed response
 * under the request id fixed at construction, while error and failure forward the id the listener
 * reports.
 */
package com.bradeno.authlib;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

class AuthCallbackAdapter implements SimpleResponseListener<AuthReponse> {

    final AuthClient client;
    final AuthResponseCallback callback;
    final int requestId;

    AuthCallbackAdapter(AuthClient client, AuthResponseCallback callback, int requestId) {
        this.client = client;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(int id, int statusCode, AuthReponse response,
            Headers e) {
        if (callback != null) {
            callback.onAuthResponse(requestId, response);
        }
    }

    @Override
    public void onError(int id, int statusCode, String error) {
        if (callback != null) {
            callback.onAuthResponse(id, client.parseResponse(error));
        }
    }

    @Override
    public void onFailure(int id, Exception e) {
        if (callback != null) {
            // Failure has no response body, so the exception message goes through parseResponse; a
            // null message yields an AuthReponse carrying only the fallback server-error text.
            callback.onAuthResponse(id, client.parseResponse(e.getMessage()));
        }
    }

}
