/*
 * Wallet init callback that hides the shared loading dialog on the UI thread. Unless the dialog
 * was cancelled, it registers a coupon listener and opens the wallet. The wallet listener is set
 * even after a cancel, so exit and cancel events still reach openCertInfoMain.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class WalletRefreshCallback implements TFWallet.InitCallback {
    final Activity activity;

    WalletRefreshCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitResult(boolean success, String code, String message) {
        if (this.activity != null) {
            activity.runOnUiThread(new RefreshDialogTask(this));
        }
        if (!WalletHelper.cancelled.get()) {
            TFWallet.setCouponListener(new RefreshDetailCallback(this));
        }
        TFWallet.setWalletListener(new WalletEventListener(this));
        if (!WalletHelper.cancelled.get()) {
            TFWallet.open();
        }
    }
}
