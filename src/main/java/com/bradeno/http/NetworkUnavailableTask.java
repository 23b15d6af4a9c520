/*
 * Runnable that checkNetwork posts when there is no connection, so a non-String async request
 * fails on the main thread.
 */
package com.bradeno.http;

import com.bradeno.net.listener.SimpleResponseListener;

class NetworkUnavailableTask implements Runnable {
    final SimpleResponseListener callback;
    final int requestId;
    final HttpClient client;

    NetworkUnavailableTask(HttpClient httpClient, SimpleResponseListener callback, int requestId) {
        this.client = httpClient;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            // A fresh exception with the client's unavailable-network message is built at run
            // time.
            this.callback.onFailure(this.requestId, new Exception(this.client.unavailableMsg));
        }
    }
}
