package com.bradeno.http;

/**
 * Forwards the failure to onFailure when run; dropped silently if the listener's callback is null.
 */
class DownloadFailureTask implements Runnable {
    final int code;
    final Exception error;
    final DownloadCallback listener;

    DownloadFailureTask(DownloadCallback listener, int code, Exception error) {
        this.listener = listener;
        this.code = code;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onFailure(this.code, this.error);
        }
    }
}
