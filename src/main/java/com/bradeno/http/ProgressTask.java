/*
 * Runnable that relays one upload progress report from a MultiPartUploadCallback to its listener
 * on the Handler thread; reports are dropped when the listener is null.
 */
package com.bradeno.http;

class ProgressTask implements Runnable {
    final long current;
    final boolean done;
    final long total;
    final MultiPartUploadCallback client;

    ProgressTask(MultiPartUploadCallback client, long current, long total, boolean done) {
        this.client = client;
        this.current = current;
        this.total = total;
        this.done = done;
    }

    @Override
    public void run() {
        if (this.client.callback != null) {
            this.client.callback.onProgress(this.current, this.total, this.done);
        }
    }
}
