/*
 * Handles the reply to a pay request. A success message locks the pay button and calls startPay
 * again after one second. Any other message unlocks the button and closes the loading dialog.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.ResultHandler;

class FollowCarPayCallback extends ResultHandler {
    final FollowCarPayActivity activity;

    FollowCarPayCallback(FollowCarPayActivity activity, Object object) {
        super(object);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        BaseMsg resultMsg = (BaseMsg) response;
        // Only the exact text "支付成功" (payment succeeded) counts as success. Any other message
        // re-enables paying.
        if (("支付成功").equals(resultMsg.getMsg())) {
            activity.payButton.setClickable(false);
            postDelayed(new FollowCarPayRetryTask(this), 1000L);
        } else {
            activity.payButton.setClickable(true);
            activity.loadingDialog.close();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.loadingDialog.close();
        activity.payButton.setClickable(true);
        if (!TextUtils.isEmpty(errorMessage)) {
            // A message containing "余额不足" (insufficient balance) opens the balance prompt instead
            // of showing a toast.
            if (errorMessage.contains("余额不足")) {
                activity.showInsufficientBalance();
            } else if (!TextUtils.isEmpty(errorMessage)) {
                activity.showToast(errorMessage);
            }
        }
    }
}
