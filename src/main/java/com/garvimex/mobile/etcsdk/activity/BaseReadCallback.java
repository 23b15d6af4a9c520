package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.callback.EtcCallback;

class BaseReadCallback implements EtcCallback {
    final BaseReadEtc readEtc;

    BaseReadCallback(BaseReadEtc baseReadEtc) {
        this.readEtc = baseReadEtc;
    }

    @Override // com.garvimex.mobile.callback.EtcCallback
    public void onFailure(String message) {
    }

    @Override // com.garvimex.mobile.callback.EtcCallback
    public void onSuccess(Object result) {
        String response = (String) result;
        if (!"".equals(response)) {
            this.readEtc.handleSubmitResponse(response);
        }
    }
}
