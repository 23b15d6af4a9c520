package com.bradeno.tradedriver.http;

import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

/**
 * Hands HttpClient's answers for a HttpRequestSender request on to its RequestCallback.
 */
class SenderResponseListener implements SimpleResponseListener<String> {
    final RequestCallback callback;

    SenderResponseListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int what, int code, String response, Headers headers) {
        if (callback != null) {
            callback.onSuccess(what, code, response);
        }
    }

    @Override
    public void onError(int what, int code, String response) {
        if (callback != null) {
            callback.onFailure(what, code, response, null);
        }
    }

    @Override
    public void onFailure(int what, Exception e) {
        if (callback != null) {
            // -1: the request got no answer, as HttpClient records transport failures.
            callback.onFailure(what, -1, e.getMessage(), e);
        }
    }
}
