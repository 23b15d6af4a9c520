/*
 * Runnable that delivers an already-built response object, its sub-code and the response headers
 * to the MultiPartUploadCallback's listener on the Handler thread, doing nothing if that listener
 * is null.
 */
package com.bradeno.http;

import okhttp3.Headers;

class ObjectSuccessTask implements Runnable {
    final int requestId;
    final Object body;
    final Headers headers;
    final int subCode;
    final MultiPartUploadCallback client;

    ObjectSuccessTask(MultiPartUploadCallback client, int requestId, int subCode, Object body, Headers headers) {
        this.client = client;
        this.requestId = requestId;
        this.subCode = subCode;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        if (this.client.callback != null) {
            this.client.callback.onSuccess(this.requestId, this.subCode, this.body, this.headers);
        }
    }
}
