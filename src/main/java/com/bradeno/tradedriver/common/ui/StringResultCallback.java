package com.bradeno.tradedriver.common.ui;

import com.bradeno.logic.common.ResultHandler;

class StringResultCallback extends ResultHandler {
    final ActionDispatchListener dispatcher;

    StringResultCallback(ActionDispatchListener dispatcher, Object owner) {
        super(owner);
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to String and handed to handleWifiLogin; failures are ignored.
        String status = (String) obj;
        dispatcher.activity.handleWifiLogin(status);
    }

    @Override
    public void onFailure(int errCode, String errStr) {
    }
}
