/*
 * Runnable that reports a failed request to a ResponseListener, with a new Exception carrying the
 * client's unavailableMsg.
 */
package com.bradeno.http;

import com.bradeno.net.listener.ResponseListener;

class BytesCallbackErrorRunnable implements Runnable {
    final HttpClient client;
    final ResponseListener listener;
    final int requestId;

    BytesCallbackErrorRunnable(HttpClient httpClient, ResponseListener responseListener, int requestId) {
        this.client = httpClient;
        this.listener = responseListener;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            // The message is read when run executes, not when the task is built, and a null
            // listener makes the task do nothing.
            this.listener.onFailure(this.requestId, new Exception(this.client.unavailableMsg));
        }
    }
}
