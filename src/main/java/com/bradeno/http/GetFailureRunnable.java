/*
 * Task posted by AsyncGetCallback.onFailure that relays the transport exception to the caller's
 * onFailure on the handler thread.
 */
package com.bradeno.http;

class GetFailureRunnable implements Runnable {
    final AsyncGetCallback parent;
    final int requestId;
    final Exception exception;

    GetFailureRunnable(AsyncGetCallback asyncGetCallback, int requestId, Exception exception) {
        this.parent = asyncGetCallback;
        this.requestId = requestId;
        this.exception = exception;
    }

    @Override
    public void run() {
        // The callback is looked up on the parent at run time; if it is null, nothing happens.
        if (this.parent.callback != null) {
            this.parent.callback.onFailure(this.requestId, this.exception);
        }
    }
}
