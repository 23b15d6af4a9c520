/*
 * Task that AsyncGetCallback posts when building or filling the bean throws; it gives that
 * exception to the caller's onFailure on the handler thread.
 */
package com.bradeno.http;

class GetErrorRunnable implements Runnable {
    final AsyncGetCallback parent;
    final int requestId;
    final Exception exception;

    GetErrorRunnable(AsyncGetCallback asyncGetCallback, int requestId, Exception exception) {
        this.parent = asyncGetCallback;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The callback is read from the parent when the task runs, and the task is skipped if it
        // is null.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.requestId, this.exception);
        }
    }
}
