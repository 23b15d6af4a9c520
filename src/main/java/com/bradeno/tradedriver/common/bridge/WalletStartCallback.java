/*
 * Wallet init callback that hides the shared loading dialog on the UI thread. Unless the dialog
 * was cancelled, it then opens the wallet's recharge screen for the stored activity, whatever the
 * success flag.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class WalletStartCallback implements TFWallet.InitCallback {
    final Activity activity;

    WalletStartCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitResult(boolean success, String code, String message) {
        if (this.activity != null) {
            activity.runOnUiThread(new HideDialogTask(this));
        }
        if (!WalletHelper.cancelled.get()) {
            TFWallet.openRecharge(activity);
        }
    }
}
