/*
 * Runnable that delivers a download failure to the DownloadCallback's listener when the Handler
 * runs it, doing nothing if that listener is null.
 */
package com.bradeno.http;

class DownloadFailureTask implements Runnable {
    final int requestId;
    final Exception error;
    final DownloadCallback listener;

    DownloadFailureTask(DownloadCallback listener, int requestId, Exception error) {
        this.listener = listener;
        this.requestId = requestId;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onFailure(this.requestId, this.error);
        }
    }
}
