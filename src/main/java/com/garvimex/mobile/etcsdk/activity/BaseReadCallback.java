package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.callback.EtcCallback;

class BaseReadCallback implements EtcCallback {
    final BaseReadEtc readEtc;

    BaseReadCallback(BaseReadEtc baseReadEtc) {
        this.readEtc = baseReadEtc;
    }

    @Override // com.garvimex.mobile.callback.EtcCallback
    public void onFailure(String str) {
    }

    @Override // com.garvimex.mobile.callback.EtcCallback
    public void onSuccess(Object obj) {
        String str = (String) obj;
        if (!"".equals(str)) {
            this.readEtc.handleSubmitResponse(str);
        }
    }
}
