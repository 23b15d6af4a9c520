package com.bradeno.http;

import com.bradeno.jsonp.JsonpUnwrapper;

/**
 * Unwraps the error body on the handler's thread just before onError, with the client's encrypt
 * flag as read at run time.
 */
class DownloadStringTask implements Runnable {
    final int code;
    final int errorCode;
    final String body;
    final DownloadCallback listener;

    DownloadStringTask(DownloadCallback listener, int code, int errorCode, String body) {
        this.listener = listener;
        this.code = code;
        this.errorCode = errorCode;
        this.body = body;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onError(this.code, this.errorCode,
                    JsonpUnwrapper.unwrap(this.body, this.listener.client.encrypt));
        }
    }
}
