/*
 * Task posted by AsyncPostJsonCallback.onFailure that forwards the transport exception to the
 * caller's onFailure on the handler thread.
 */
package com.bradeno.http;

class PostJsonFailureRunnable implements Runnable {
    final AsyncPostJsonCallback parent;
    final int requestId;
    final Exception exception;

    PostJsonFailureRunnable(AsyncPostJsonCallback asyncPostJsonCallback, int requestId, Exception exception) {
        this.parent = asyncPostJsonCallback;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The parent's callback is looked up when the task runs; a null callback makes the task a
        // no-op.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.requestId, this.exception);
        }
    }
}
