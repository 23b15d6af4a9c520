package com.bradeno.http;

import okhttp3.Headers;

class GetResultRunnable implements Runnable {
    final AsyncGetCallback parent;
    final Headers headers;
    final Object result;
    final int respCode;
    final int statusCode;

    GetResultRunnable(AsyncGetCallback asyncGetCallback, int i, int i2, Object obj, Headers headers) {
        this.parent = asyncGetCallback;
        this.statusCode = i;
        this.respCode = i2;
        this.result = obj;
        this.headers = headers;
    }

    @Override
    public void run() {
        // The callback is read when the runnable runs, not when it is posted. A null callback
        // drops the parsed bean.
        if (this.parent.callback != null) {
            this.parent.callback.onSuccess(this.statusCode, this.respCode, this.result, this.headers);
        }
    }
}
