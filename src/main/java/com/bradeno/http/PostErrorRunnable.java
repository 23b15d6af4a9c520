/*
 * Task AsyncPostCallback posts when creating or filling the bean throws; it hands that exception
 * to the caller's onFailure on the handler thread.
 */
package com.bradeno.http;

class PostErrorRunnable implements Runnable {
    final AsyncPostCallback parent;
    final int requestId;
    final Exception exception;

    PostErrorRunnable(AsyncPostCallback asyncPostCallback, int requestId, Exception exception) {
        this.parent = asyncPostCallback;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The parent's callback is read at run time; if it is null, the exception is dropped.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.requestId, this.exception);
        }
    }
}
