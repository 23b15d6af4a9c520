/*
 * Task that AsyncPostFormCallback posts when building the bean throws; it forwards that exception
 * to the caller's onFailure on the handler thread.
 */
package com.bradeno.http;

class PostFormErrorRunnable implements Runnable {
    final AsyncPostFormCallback parent;
    final int requestId;
    final Exception exception;

    PostFormErrorRunnable(AsyncPostFormCallback asyncPostFormCallback, int requestId, Exception exception) {
        this.parent = asyncPostFormCallback;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The parent's callback is read when the task runs; if it is null, the task does nothing.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.requestId, this.exception);
        }
    }
}
