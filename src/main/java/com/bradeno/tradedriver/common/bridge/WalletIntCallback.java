/*
 * Wallet init callback that hides the shared loading dialog on the UI thread. Unless the dialog
 * was cancelled, it then calls TFWallet.showTradpwdInputForResult with the stored activity and
 * request code, whatever the success flag.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class WalletIntCallback implements TFWallet.InitCallback {
    final Activity activity;
    final int requestCode;

    WalletIntCallback(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onInitResult(boolean success, String code, String message) {
        if (this.activity != null) {
            activity.runOnUiThread(new DismissIntDialogTask(this));
        }
        if (!WalletHelper.cancelled.get()) {
            TFWallet.showTradpwdInputForResult(this.activity, this.requestCode);
        }
    }
}
