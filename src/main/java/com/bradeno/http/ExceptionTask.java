/*
 * Runnable that passes an exception to the listener held by a MultiPartUploadCallback when run on
 * its Handler, skipping delivery if that listener is null.
 */
package com.bradeno.http;

class ExceptionTask implements Runnable {
    final int requestId;
    final Exception error;
    final MultiPartUploadCallback client;

    ExceptionTask(MultiPartUploadCallback client, int requestId, Exception error) {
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
