package com.bradeno.tradedriver.common.ui;

import com.bradeno.logic.common.ResultHandler;

class StringResultCallback extends ResultHandler {
    final ActionDispatchListener owner4;

    StringResultCallback(ActionDispatchListener owner4, Object owner) {
        super(owner);
        this.owner4 = owner4;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to String and handed to handleWifiResult; failures are ignored.
        String status = (String) obj;
        owner4.activity.handleWifiLogin(status);
    }

    @Override
    public void onFailure(int errCode, String errStr) {
    }
}
