/*
 * Init callback that opens the wallet home. It dismisses the progress dialog on the UI thread and
 * registers WalletCloseCallback on every result. It registers CouponPayLauncher and calls
 * TFWallet.open only while the cancelled flag is unset.
 */
package com.bradeno.tradedriver.base;

import tf56.wallet.api.TFWallet;

class WalletResultCallback2 implements TFWallet.InitCallback {
    final JumpWalletActivity activity;

    WalletResultCallback2(JumpWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitResult(boolean success, String code, String message) {
        activity.runOnUiThread(new DismissProgressRunnable2(this));
        if (!activity.cancelled.get()) {
            TFWallet.setCouponListener(new CouponPayLauncher(this));
        }
        TFWallet.setWalletListener(new WalletCloseCallback(this));
        if (!activity.cancelled.get()) {
            TFWallet.open();
        }
    }
}
