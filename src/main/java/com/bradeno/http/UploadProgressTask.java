/*
 * Runnable that carries one upload progress report from MultiPartUploadListener to the caller's
 * listener on the main thread, used only for non-String response types.
 */
package com.bradeno.http;

class UploadProgressTask implements Runnable {
    final long current;
    final boolean done;
    final long total;
    final MultiPartUploadListener listener;

    UploadProgressTask(MultiPartUploadListener listener, long current, long total, boolean done) {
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
