/*
 * Task posted by AsyncGetCallback.onSuccess that delivers the filled bean, the response code and
 * the response Headers to the caller's onSuccess on the handler thread.
 */
package com.bradeno.http;

import okhttp3.Headers;

class GetResultRunnable implements Runnable {
    final AsyncGetCallback parent;
    final Headers headers;
    final Object result;
    final int respCode;
    final int requestId;

    GetResultRunnable(AsyncGetCallback asyncGetCallback, int requestId, int respCode, Object result, Headers headers) {
        this.parent = asyncGetCallback;
        this.requestId = requestId;
        this.respCode = respCode;
        this.result = result;
        this.headers = headers;
    }

    @Override
    public void run() {
        // The bean is passed as a plain Object through the raw listener type, so no cast is
        // checked here.
        if (this.parent.callback != null) {
            this.parent.callback.onSuccess(this.requestId, this.respCode, this.result, this.headers);
        }
    }
}
