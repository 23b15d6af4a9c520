/*
 * Adapts the client's ResponseListener to a SimpleResponseListener for file uploads. Success,
 * error and failure are passed on unchanged when a target exists, and progress reports are
 * dropped.
 */
package com.bradeno.lbc.http;

import com.bradeno.net.listener.ResponseListener;
import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

class ForwardingCallback implements ResponseListener {
    final HttpRequester requester;
    final SimpleResponseListener callback;

    ForwardingCallback(HttpRequester requester, SimpleResponseListener callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int taskId, int status, Object result, Headers headers) {
        // With a null target, each event does nothing instead of throwing.
        if (this.callback != null) {
            this.callback.onSuccess(taskId, status, result, headers);
        }

    }

    @Override
    public void onError(int taskId, int status, String error) {
        if (this.callback != null) {
            this.callback.onError(taskId, status, error);
        }

    }

    @Override
    public void onFailure(int taskId, Exception exception) {
        if (this.callback != null) {
            this.callback.onFailure(taskId, exception);
        }

    }

    /**
     * Upload progress is discarded here, so callers cannot observe it through this adapter.
     */
    @Override
    public void onProgress(long current, long total, boolean done) {
    }
}
