package com.bradeno.http;

import okhttp3.Headers;

class PostResultRunnable implements Runnable {
    final AsyncPostCallback parent;
    final Headers headers;
    final Object result;
    final int respCode;
    final int statusCode;

    PostResultRunnable(AsyncPostCallback asyncPostCallback, int i, int i2, Object obj, Headers headers) {
        this.parent = asyncPostCallback;
        this.statusCode = i;
        this.respCode = i2;
        this.result = obj;
        this.headers = headers;
    }

    @Override
    public void run() {
        if (this.parent.callback != null) {
            // The callback is read at run time, and a null callback drops the parsed bean. The
            // first int goes first and the second int goes second.
            this.parent.callback.onSuccess(this.statusCode, this.respCode, this.result, this.headers);
        }
    }
}
