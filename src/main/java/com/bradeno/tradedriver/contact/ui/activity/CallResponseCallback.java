package com.bradeno.tradedriver.contact.ui.activity;

import okhttp3.Headers;

import com.bradeno.net.listener.SimpleResponseListener;

/**
 * Passes a call response to the UI thread because CallResultRunnable changes views. onError and
 * onFailure pass no body, which shows the failed and cancel layouts.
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
    public void onError(int contextId, int errorCode, String result) {
        activity.runOnUiThread(new CallResultRunnable(this, contextId, null));
    }

    @Override
    public void onFailure(int contextId, Exception e) {
        activity.runOnUiThread(new CallResultRunnable(this, contextId, null));
    }
}
