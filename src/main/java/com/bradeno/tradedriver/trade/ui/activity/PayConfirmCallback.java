package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.common.bridge.WalletHelper;

class PayConfirmCallback extends ResultHandler {
    final PayConfirmActivity activity;

    PayConfirmCallback(PayConfirmActivity payConfirmActivity, Object owner) {
        super(owner);
        activity = payConfirmActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dismissProgressDialog();
        // obj must be a non-null Boolean. True submits the payment and false opens the wallet's
        // trade password input instead. The progress dialog is dismissed on both paths.
        if (((Boolean) obj).booleanValue()) {
            activity.submitPayment();
        } else {
            WalletHelper.showTradpwdInput(activity);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorDesc) {
        activity.dismissProgressDialog();
    }
}
