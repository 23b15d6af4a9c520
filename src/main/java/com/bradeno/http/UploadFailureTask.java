/*
 * Runnable that MultiPartUploadListener posts when building a typed response object throws,
 * delivering that exception to the caller's listener on the main thread.
 */
package com.bradeno.http;

class UploadFailureTask implements Runnable {
    final MultiPartUploadListener listener;
    final int requestId;
    final Exception error;

    UploadFailureTask(MultiPartUploadListener listener, int requestId, Exception error) {
        this.listener = listener;
        this.requestId = requestId;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onFailure(this.requestId, this.error);
        }
    }
}
