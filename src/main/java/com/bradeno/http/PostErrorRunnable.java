package com.bradeno.http;

class PostErrorRunnable implements Runnable {
    final AsyncPostCallback parent;
    final int code;
    final Exception exception;

    PostErrorRunnable(AsyncPostCallback asyncPostCallback, int i, Exception exception) {
        this.parent = asyncPostCallback;
        this.code = i;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this.parent.callback != null) {
            // Parse and instantiation exceptions reach the listener through onFailure.
            this.parent.callback.onFailure(this.code, this.exception);
        }
    }
}
