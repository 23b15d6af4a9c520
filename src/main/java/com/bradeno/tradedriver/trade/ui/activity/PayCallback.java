/*
 * Handles the reply to a payment request on the pay-confirm screen. On the success string it
 * refreshes the payment right and shows a wait dialog. After 1.5 seconds it lets PayDelayedTask
 * fetch the trade status, which leads on to proof handling. Failures are split by error code into
 * toasts, a reselect-coupon dialog, trade-state message dialogs, or purchase dialogs that also set
 * payMode to 1.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.AlertDialogBuilder;

import tf56.tradedriver.test.R;

class PayCallback extends ResultHandler {

    final PayConfirmActivity activity;

    PayCallback(PayConfirmActivity activity, Object activityObject) {
        super(activityObject);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.dismissProgressDialog();
        if (object != null && "支付成功".equals(object)) {
            // Because no callback is given, the right for auth code 20 is refreshed without
            // waiting for a reply.
            AuthClient.getInstance().updateRightAsync(0, AuthConfig.authCode20,
                null);
            this.activity.showProgressDialog("请稍等...");
            // The wait dialog stays up until ElectronicProofCallback dismisses it, which happens
            // after the 1500 ms delay plus the status query time.
            postDelayed(new PayDelayedTask(this), 1500);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        this.activity.dismissProgressDialog();
        // Codes other than 801, 1002, 802 and 803 show nothing beyond closing the progress dialog,
        // and so does 801 or 1002 with an empty message.
        switch (errorCode) {
        case 801:
            if (!TextUtils.isEmpty(message)) {
                this.activity.showToast(message);
            }
            break;
        case 1002:
            if (!TextUtils.isEmpty(message)) {
                // Only an exact match opens the reselect-coupon dialog in mode 2; the next two
                // checks match substrings.
                if ("该消费劵暂不能使用,请重新选择!".equals(message)) {
                    this.activity.showConfirmDialog(2, "该消费劵暂不能使用，请重新选择!", "重新选券");
                } else if (message.contains("请取消运单后联系货主重新交易")) {
                    TradeUtil.showMessageWithCallback(this.activity, message,
                        this.activity, this.activity.tradeId,
                        this.activity.tradeNumber);
                } else if (message.contains("运单已被成交")) {
                    TradeUtil.showMessageWithCallback(this.activity, message,
                        this.activity, this.activity.tradeId,
                        this.activity.tradeNumber);
                } else {
                    this.activity.showToast(message);
                }
            }
            break;
        case 802:
            // payMode is set to 1 before the dialog appears, so it holds whichever button the user
            // taps.
            this.activity.payMode = 1;
            // Continuing the purchase goes to ContinuePayClickListener, which opens guarantee
            // mode.
            new AlertDialogBuilder(this.activity).build()
                .setMessage(this.activity.getResources().getString(R.ResourceIds.continuePurchaseTip))
                .setNegativeButton("暂不购买", new FirstActionClickListener(this))
                .setPositiveButton("继续购买", new ContinuePayClickListener(this)).show();
            break;
        case 803:
            this.activity.payMode = 1;
            // For 803 the dialog offers a recharge purchase through RefreshClickListener instead.
            new AlertDialogBuilder(this.activity).build()
                .setMessage(this.activity.getResources().getString(R.ResourceIds.rechargePurchaseTip))
                .setNegativeButton("暂不购买", new SecondActionClickListener(this))
                .setPositiveButton("充值购买", new RefreshClickListener(this)).show();
            break;
        default:
            break;
        }
    }

}
