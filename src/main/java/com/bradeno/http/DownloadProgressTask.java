/*
 * Runnable that forwards one progress report (bytes so far, total, done flag) from
 * DownloadCallback to the caller's listener on the Handler thread; a null listener drops it.
 */
package com.bradeno.http;

class DownloadProgressTask implements Runnable {
    final long current;
    final boolean done;
    final long total;
    final DownloadCallback listener;

    DownloadProgressTask(DownloadCallback listener, long current, long total, boolean done) {
        this.listener = listener;
        this.current = current;
        this.total = total;
        this.done = done;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onProgress(this.current, this.total, this.done);
        }
    }
}
