/*
 * Handles the reply to the order-confirm request for CarInsuranceOrderConfirmActivity. The server
 * message is always toasted. Only a reply flagged as success closes the screen with RESULT_OK,
 * which its caller can act on.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;

class OrderConfirmCallback extends ResultHandler {
    final CarInsuranceOrderConfirmActivity activity;

    OrderConfirmCallback(CarInsuranceOrderConfirmActivity activity, Object context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The result is cast to BaseMsg, so any other type fails here.
        BaseMsg baseMsg = (BaseMsg) object;
        this.activity.showToast(baseMsg.getMsg());
        if (baseMsg.isSuccess()) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A null or empty message gives an empty toast.
        this.activity.showToast(TextUtils.isEmpty(msg) ? "" : msg);
    }
}
