package com.bradeno.http;

import com.bradeno.jsonp.JsonpUnwrapper;

class GetBodyRunnable implements Runnable {
    final AsyncGetCallback parent;
    final String body;
    final int code;
    final int respCode;

    GetBodyRunnable(AsyncGetCallback asyncGetCallback, int i, int i2, String str) {
        this.parent = asyncGetCallback;
        this.code = i;
        this.respCode = i2;
        this.body = str;
    }

    @Override
    public void run() {
        if (this.parent.callback != null) {
            // The body is unwrapped here, on the handler's thread, not where the error arrived.
            this.parent.callback.onError(this.code, this.respCode, JsonpUnwrapper.unwrap(this.body, this.parent.client.encrypt));
        }
    }
}
