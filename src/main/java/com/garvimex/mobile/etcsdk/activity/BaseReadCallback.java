/*
 * Relays an EtcCallback result to BaseReadEtc: a successful String response goes to
 * handleSubmitResponse, and a failure triggers no action.
 */
package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.callback.EtcCallback;

class BaseReadCallback implements EtcCallback {
    final BaseReadEtc readEtc;

    BaseReadCallback(BaseReadEtc baseReadEtc) {
        this.readEtc = baseReadEtc;
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException for any result that is not a String.
        String response = (String) result;
        if (!"".equals(response)) {
            this.readEtc.handleSubmitResponse(response);
        }
    }
}
