package com.bradeno.http;

import okhttp3.Headers;

class PostFormResultRunnable implements Runnable {
    final AsyncPostFormCallback parent;
    final Headers headers;
    final Object result;
    final int respCode;
    final int statusCode;

    PostFormResultRunnable(AsyncPostFormCallback asyncPostFormCallback, int i, int i2, Object obj, Headers headers) {
        this.parent = asyncPostFormCallback;
        this.statusCode = i;
        this.respCode = i2;
        this.result = obj;
        this.headers = headers;
    }

    @Override
    public void run() {
        if (this.parent.callback != null) {
            // The callback is read at run time, not when posted, and a null callback drops the
            // parsed bean.
            this.parent.callback.onSuccess(this.statusCode, this.respCode, this.result, this.headers);
        }
    }
}
