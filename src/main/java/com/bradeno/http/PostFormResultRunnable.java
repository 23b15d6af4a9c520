/*
 * Task posted by AsyncPostFormCallback.onSuccess that delivers the filled bean, the response code
 * and the response Headers to the caller's onSuccess on the handler thread.
 */
package com.bradeno.http;

import okhttp3.Headers;

class PostFormResultRunnable implements Runnable {
    final AsyncPostFormCallback parent;
    final Headers headers;
    final Object result;
    final int respCode;
    final int requestId;

    PostFormResultRunnable(AsyncPostFormCallback asyncPostFormCallback, int requestId, int respCode, Object result, Headers headers) {
        this.parent = asyncPostFormCallback;
        this.requestId = requestId;
        this.respCode = respCode;
        this.result = result;
        this.headers = headers;
    }

    @Override
    public void run() {
        // The callback is read from the parent when the task runs. The bean goes through the raw
        // listener type as an Object, without a checked cast.
        if (this.parent.callback != null) {
            this.parent.callback.onSuccess(this.requestId, this.respCode, this.result, this.headers);
        }
    }
}
