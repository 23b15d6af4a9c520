package com.bradeno.http;

class GetErrorRunnable implements Runnable {
    final AsyncGetCallback parent;
    final int code;
    final Exception exception;

    GetErrorRunnable(AsyncGetCallback asyncGetCallback, int i, Exception exception) {
        this.parent = asyncGetCallback;
        this.code = i;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Parse and instantiation exceptions reach the listener through onFailure, just like
        // transport failures.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.code, this.exception);
        }
    }
}
