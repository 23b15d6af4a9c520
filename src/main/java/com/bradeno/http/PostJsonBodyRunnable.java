package com.bradeno.http;

import com.bradeno.jsonp.JsonpUnwrapper;

class PostJsonBodyRunnable implements Runnable {
    final AsyncPostJsonCallback parent;
    final String body;
    final int code;
    final int respCode;

    PostJsonBodyRunnable(AsyncPostJsonCallback asyncPostJsonCallback, int i, int i2, String str) {
        this.parent = asyncPostJsonCallback;
        this.code = i;
        this.respCode = i2;
        this.body = str;
    }

    @Override
    public void run() {
        if (this.parent.callback != null) {
            // The body is unwrapped here, on the handler's thread, not where the error first
            // arrived.
            this.parent.callback.onError(this.code, this.respCode, JsonpUnwrapper.unwrap(this.body, this.parent.client.encrypt));
        }
    }
}
