package com.bradeno.http;

class PostFailureRunnable implements Runnable {
    final AsyncPostCallback parent;
    final int code;
    final Exception exception;

    PostFailureRunnable(AsyncPostCallback asyncPostCallback, int i, Exception exception) {
        this.parent = asyncPostCallback;
        this.code = i;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this.parent.callback != null) {
            // The transport exception is passed through unchanged. Nothing is delivered when the
            // callback is null.
            this.parent.callback.onFailure(this.code, this.exception);
        }
    }
}
