/*
 * Runnable that reports a failed request to a DownloadListener, with a new Exception whose message
 * is the client's unavailableMsg.
 */
package com.bradeno.http;

import com.bradeno.net.listener.DownloadListener;

class ResultCallbackErrorRunnable implements Runnable {
    final HttpClient client;
    final DownloadListener listener;
    final int requestId;

    ResultCallbackErrorRunnable(HttpClient httpClient, DownloadListener downloadListener, int requestId) {
        this.client = httpClient;
        this.listener = downloadListener;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            // The message is read when the task runs, not when it is built, and a null listener
            // makes the task do nothing.
            this.listener.onFailure(this.requestId, new Exception(this.client.unavailableMsg));
        }
    }
}
