/*
 * Runnable that MultiPartUploadListener posts for an upload error when the response type is not
 * String.
 */
package com.bradeno.http;

import com.bradeno.jsonp.JsonpUnwrapper;

class UploadStringTask implements Runnable {
    final MultiPartUploadListener listener;
    final int requestId;
    final String body;
    final int subCode;

    UploadStringTask(MultiPartUploadListener listener, int requestId, int subCode, String body) {
        this.listener = listener;
        this.requestId = requestId;
        this.subCode = subCode;
        this.body = body;
    }

    @Override
    public void run() {
        // Unwrapping happens here on the main thread, using the client's encrypt flag, while the
        // tracker saw the raw message.
        if (this.listener.callback != null) {
            this.listener.callback.onError(this.requestId, this.subCode,
                    JsonpUnwrapper.unwrap(this.body, this.listener.client.encrypt));
        }
    }
}
