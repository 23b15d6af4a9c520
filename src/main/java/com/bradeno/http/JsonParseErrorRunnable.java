package com.bradeno.http;

import com.bradeno.net.listener.SimpleResponseListener;

import org.json.JSONException;

/**
 * Reports a JSONException to a simple listener through onFailure, using the request id given at
 * construction.
 */
class JsonParseErrorRunnable implements Runnable {
    final HttpClient client;
    final SimpleResponseListener listener;
    final JSONException exception;
    final int requestId;

    JsonParseErrorRunnable(HttpClient httpClient, SimpleResponseListener simpleResponseListener, int requestId, JSONException exception) {
        this.client = httpClient;
        this.listener = simpleResponseListener;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The listener is checked when this runs, and a null listener drops the error.
        if (this.listener != null) {
            this.listener.onFailure(this.requestId, this.exception);
        }
    }
}
