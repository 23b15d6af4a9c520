/*
 * Wallet init callback that hides the shared loading dialog on the UI thread. Unless the dialog
 * was cancelled, it then calls TFWallet.payOrder with the stored order number and remark. The
 * stored pay callback receives the payment outcome directly, with no activity result.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class WalletParamCallback implements TFWallet.InitCallback {
    final Activity activity;
    final String orderNo;
    final String remark;
    final TFWallet.PayCallback payCallback;

    WalletParamCallback(Activity activity, String orderNo, String remark, TFWallet.PayCallback payCallback) {
        this.activity = activity;
        this.orderNo = orderNo;
        this.remark = remark;
        this.payCallback = payCallback;
    }

    @Override
    public void onInitResult(boolean success, String code, String message) {
        if (this.activity != null) {
            activity.runOnUiThread(new DismissParamDialogTask(this));
        }
        if (!WalletHelper.cancelled.get()) {
            TFWallet.payOrder(this.orderNo, this.remark, this.payCallback);
        }
    }
}
