package com.bradeno.http;

import com.bradeno.net.listener.ResponseListener;

class BytesCallbackErrorRunnable implements Runnable {
    final HttpClient client;
    final ResponseListener listener;
    final int code;

    BytesCallbackErrorRunnable(HttpClient httpClient, ResponseListener responseListener, int i) {
        this.client = httpClient;
        this.listener = responseListener;
        this.code = i;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            // A new Exception is built when this runs, so it uses client.unavailableMsg as it is
            // at that moment.
            this.listener.onFailure(this.code, new Exception(this.client.unavailableMsg));
        }
    }
}
