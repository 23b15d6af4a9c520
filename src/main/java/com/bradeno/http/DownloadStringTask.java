/*
 * Runnable that delivers a download error to the caller's listener on the Handler thread.
 */
package com.bradeno.http;

import com.bradeno.jsonp.JsonpUnwrapper;

class DownloadStringTask implements Runnable {
    final int requestId;
    final int errorCode;
    final String body;
    final DownloadCallback listener;

    DownloadStringTask(DownloadCallback listener, int requestId, int errorCode, String body) {
        this.listener = listener;
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.body = body;
    }

    @Override
    public void run() {
        // The body is unwrapped here, on the Handler thread, using the client's encrypt setting,
        // so the raw text is what the tracker logged earlier.
        if (this.listener.callback != null) {
            this.listener.callback.onError(this.requestId, this.errorCode,
                    JsonpUnwrapper.unwrap(this.body, this.listener.client.encrypt));
        }
    }
}
