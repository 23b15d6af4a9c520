/*
 * Handles the reply to a payment request in PayActivity. Every reply closes the loading dialog. A
 * non-null result locks the pay button and schedules DelayedCheckRunnable one second later to
 * confirm the payment. A null result re-enables the button and shows a failure toast.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;

class PayResultCallback extends ResultHandler {
    final PayActivity activity;

    PayResultCallback(final PayActivity payActivity,
            final Object owner) {
        super(owner);
        activity = payActivity;
    }

    @Override
    public void onSuccess(final Object obj) {
        activity.loadingDialog.close();
        if (obj == null) {
            activity.showToast("付款失败");
            activity.payButton.setClickable(true);
        } else {
            final BaseMsg result = (BaseMsg) obj;
            if (result == null) {
                activity.showToast("付款失败");
                activity.payButton.setClickable(true);
            } else {
                activity.payButton.setClickable(false);
                postDelayed(new DelayedCheckRunnable(this), 1000);
            }
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        // Failure messages are matched by their text: one containing the insufficient-balance
        // phrase opens the top-up dialog, a duplicate-payment message ends the screen with
        // RESULT_OK, and any other non-empty message is toasted.
        activity.loadingDialog.close();
        activity.payButton.setClickable(true);
        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("余额不足")) {
                activity.showBalanceNotEnoughDialog(activity);
            } else if (msg.contains("重复支付")) {
                activity.setResult(Activity.RESULT_OK);
                activity.showToast(msg);
                activity.finish();
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    activity.showToast(msg);
                }
            }
        }
    }
}
