package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.authlib.AuthRightCallBack;

/**
 * The right to pay the information fee (GOODS_FUXINXIFEI): with it the payment goes on (directly
 * within the password-free limit, else after the trade password); without it the reason is shown
 * and nothing is paid.
 */
class PayAuthQueryCallback implements AuthRightCallBack {

    final PayConfirmActivity activity;

    PayAuthQueryCallback(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(boolean isRight, String msg, String remainingTime, String price) {
        activity.dismissProgressDialog();
        if (isRight) {
            activity.payOrPromptPassword();
        } else if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
    }
}
