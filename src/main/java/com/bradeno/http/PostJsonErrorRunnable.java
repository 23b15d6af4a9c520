/*
 * Task AsyncPostJsonCallback posts when creating or filling the bean throws; it hands that
 * exception to the caller's onFailure on the handler thread.
 */
package com.bradeno.http;

class PostJsonErrorRunnable implements Runnable {
    final AsyncPostJsonCallback parent;
    final int requestId;
    final Exception exception;

    PostJsonErrorRunnable(AsyncPostJsonCallback asyncPostJsonCallback, int requestId, Exception exception) {
        this.parent = asyncPostJsonCallback;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The callback is read from the parent at run time, and the exception is dropped if that
        // callback is null.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.requestId, this.exception);
        }
    }
}
