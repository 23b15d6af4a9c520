/*
 * Task posted by AsyncPostCallback.onSuccess that gives the filled bean, the response code and the
 * response Headers to the caller's onSuccess on the handler thread.
 */
package com.bradeno.http;

import okhttp3.Headers;

class PostResultRunnable implements Runnable {
    final AsyncPostCallback parent;
    final Headers headers;
    final Object result;
    final int respCode;
    final int requestId;

    PostResultRunnable(AsyncPostCallback asyncPostCallback, int requestId, int respCode, Object result, Headers headers) {
        this.parent = asyncPostCallback;
        this.requestId = requestId;
        this.respCode = respCode;
        this.result = result;
        this.headers = headers;
    }

    @Override
    public void run() {
        // The callback is taken from the parent when the task runs; the bean reaches it as an
        // uncast Object.
        if (this.parent.callback != null) {
            this.parent.callback.onSuccess(this.requestId, this.respCode, this.result, this.headers);
        }
    }
}
