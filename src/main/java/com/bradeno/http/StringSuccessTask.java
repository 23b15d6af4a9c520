/*
 * Runnable that reports an error body and sub-code to a MultiPartUploadCallback's listener through
 * onError on the Handler thread.
 */
package com.bradeno.http;

import com.bradeno.jsonp.JsonpUnwrapper;

class StringSuccessTask implements Runnable {
    final int requestId;
    final String body;
    final int subCode;
    final MultiPartUploadCallback client;

    StringSuccessTask(MultiPartUploadCallback client, int requestId, int subCode, String body) {
        this.client = client;
        this.requestId = requestId;
        this.subCode = subCode;
        this.body = body;
    }

    @Override
    public void run() {
        if (this.client.callback != null) {
            // The body is unwrapped only now, with the encrypt flag read through the callback's
            // client.
            this.client.callback.onError(this.requestId, this.subCode, JsonpUnwrapper.unwrap(this.body, this
                    .client.client.encrypt));
        }
    }
}
