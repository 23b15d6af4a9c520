package com.bradeno.http;

import com.bradeno.net.listener.SimpleResponseListener;

import org.json.JSONException;

/**
 * Reports a JSONException to a simple listener through onFailure, using the code given at
 * construction.
 */
class JsonParseErrorRunnable implements Runnable {
    final HttpClient client;
    final SimpleResponseListener listener;
    final JSONException exception;
    final int code;

    JsonParseErrorRunnable(HttpClient httpClient, SimpleResponseListener simpleResponseListener, int i, JSONException jSONException) {
        this.client = httpClient;
        this.listener = simpleResponseListener;
        this.code = i;
        this.exception = jSONException;
    }

    @Override
    public void run() {
        // The listener is checked when this runs, and a null listener drops the error.
        if (this.listener != null) {
            this.listener.onFailure(this.code, this.exception);
        }
    }
}
