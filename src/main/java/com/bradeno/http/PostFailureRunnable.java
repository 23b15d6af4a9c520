/*
 * Task posted by AsyncPostCallback.onFailure that relays the transport exception to the caller's
 * onFailure on the handler thread.
 */
package com.bradeno.http;

class PostFailureRunnable implements Runnable {
    final AsyncPostCallback parent;
    final int requestId;
    final Exception exception;

    PostFailureRunnable(AsyncPostCallback asyncPostCallback, int requestId, Exception exception) {
        this.parent = asyncPostCallback;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The callback is looked up on the parent when the task runs, and the task does nothing if
        // it is null.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.requestId, this.exception);
        }
    }
}
