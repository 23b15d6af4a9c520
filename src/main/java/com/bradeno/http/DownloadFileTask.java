/*
 * Runnable posted by DownloadCallback.onSuccess that hands the downloaded file, which may be null,
 * and its code to the caller's listener on the Handler thread, skipping a null listener.
 */
package com.bradeno.http;

import java.io.File;

class DownloadFileTask implements Runnable {
    final int requestId;
    final int errorCode;
    final File file;
    final DownloadCallback listener;

    DownloadFileTask(DownloadCallback listener, int requestId, int errorCode, File file) {
        this.listener = listener;
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.file = file;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onSuccess(this.requestId, this.errorCode, this.file);
        }
    }
}
