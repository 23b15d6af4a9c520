package com.bradeno.tradedriver.contact.ui.activity;

import okhttp3.Headers;

import com.bradeno.net.listener.SimpleResponseListener;

/**
 * Passes a successful call response to the UI thread because CallResultRunnable changes views.
 * onError and onFailure do nothing.
 */
class CallResponseCallback implements SimpleResponseListener<String> {
    final CallActivity activity;

    CallResponseCallback(CallActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess(int contextId, int statusCode, String result,
                          Headers responseHeaders) {
        activity.runOnUiThread(new CallResultRunnable(this, contextId, result));
    }

    @Override
    public void onError(int errorCode, int contextId, String result) {
    }

    @Override
    public void onFailure(int statusCode, Exception e) {
    }
}
