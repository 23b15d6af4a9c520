/*
 * Handler-thread task that unwraps an error body from AsyncPostJsonCallback.onError and passes it
 * to the caller's onError.
 */
package com.bradeno.http;

import com.bradeno.jsonp.JsonpUnwrapper;

class PostJsonBodyRunnable implements Runnable {
    final AsyncPostJsonCallback parent;
    final String body;
    final int requestId;
    final int respCode;

    PostJsonBodyRunnable(AsyncPostJsonCallback asyncPostJsonCallback, int requestId, int respCode, String body) {
        this.parent = asyncPostJsonCallback;
        this.requestId = requestId;
        this.respCode = respCode;
        this.body = body;
    }

    @Override
    public void run() {
        if (this.parent.callback != null) {
            // The parent client's encrypt value is read at run time. When the callback is null, no
            // unwrapping is done at all.
            this.parent.callback.onError(this.requestId, this.respCode, JsonpUnwrapper.unwrap(this.body, this.parent.client.encrypt));
        }
    }
}
