/*
 * Wallet init callback that hides the shared loading dialog on the UI thread, then opens the
 * wallet for the stored activity unless the dialog was cancelled. The success flag is not checked.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class WalletBindCallback implements TFWallet.InitCallback {
    final Activity activity;

    WalletBindCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitResult(boolean success, String code, String message) {
        if (this.activity != null) {
            activity.runOnUiThread(new DismissBindDialogTask(this));
        }
        if (!WalletHelper.cancelled.get()) {
            TFWallet.open(this.activity);
        }
    }
}
