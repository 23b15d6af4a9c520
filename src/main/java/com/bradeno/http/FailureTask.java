/*
 * Runnable that reports a request failure to the MultiPartUploadCallback's listener on the thread
 * that runs it; with a null listener it does nothing.
 */
package com.bradeno.http;

class FailureTask implements Runnable {
    final int requestId;
    final Exception error;
    final MultiPartUploadCallback client;

    FailureTask(MultiPartUploadCallback client, int requestId, Exception error) {
        this.client = client;
        this.requestId = requestId;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.client.callback != null) {
            this.client.callback.onFailure(this.requestId, this.error);
        }
    }
}
