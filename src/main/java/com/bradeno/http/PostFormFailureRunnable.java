/*
 * Task posted by AsyncPostFormCallback.onFailure that passes the transport exception to the
 * caller's onFailure on the handler thread.
 */
package com.bradeno.http;

class PostFormFailureRunnable implements Runnable {
    final AsyncPostFormCallback parent;
    final int requestId;
    final Exception exception;

    PostFormFailureRunnable(AsyncPostFormCallback asyncPostFormCallback, int requestId, Exception exception) {
        this.parent = asyncPostFormCallback;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The callback is taken from the parent at run time, so a null callback leaves the
        // exception unreported.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.requestId, this.exception);
        }
    }
}
