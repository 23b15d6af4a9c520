/*
 * Runnable posted by MultiPartUploadListener.onFailure for non-String response types, so the
 * transport exception reaches the caller's listener on the main thread; a null listener drops it.
 */
package com.bradeno.http;

class UploadExceptionTask implements Runnable {
    final MultiPartUploadListener listener;
    final int requestId;
    final Exception error;

    UploadExceptionTask(MultiPartUploadListener listener, int requestId, Exception error) {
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
