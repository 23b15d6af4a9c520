package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;

class PayFlagCallback extends ResultHandler {
    final PayConfirmActivity activity;

    PayFlagCallback(PayConfirmActivity payConfirmActivity, Object owner) {
        super(owner);
        activity = payConfirmActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null success result leaves pendingFlag as it was. Only a failure sets it back to
        // false.
        if (obj != null) {
            activity.pendingFlag = true;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorDesc) {
        activity.pendingFlag = false;
    }
}
