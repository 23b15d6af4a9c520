/*
 * Runnable that MultiPartUploadListener posts after filling a response bean from JSON, so the
 * bean, its sub-code and the response headers reach the caller's listener on the main thread;
 * nothing happens if the listener is null.
 */
package com.bradeno.http;

import okhttp3.Headers;

class UploadObjectTask implements Runnable {
    final MultiPartUploadListener listener;
    final int requestId;
    final Object body;
    final int subCode;
    final Headers headers;

    UploadObjectTask(MultiPartUploadListener listener, int requestId, int subCode, Object body, Headers headers) {
        this.listener = listener;
        this.requestId = requestId;
        this.subCode = subCode;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onSuccess(this.requestId, this.subCode, this.body, this.headers);
        }
    }
}
