/*
 * Bridges the wallet library's init result back to WalletServiceImpl. A successful init marks the
 * service initialized, and the service's loading dialog is dismissed on the UI thread. The
 * caller's callback then gets the result unless the service dialog was cancelled.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitResultCallback implements TFWallet.InitCallback {
    final WalletHelper.WalletServiceImpl walletService;
    final Activity activity;
    final IWalletService.WalletInitCallback callback;

    WalletInitResultCallback(WalletHelper.WalletServiceImpl walletService, Activity activity, IWalletService.WalletInitCallback callback) {
        this.walletService = walletService;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onInitResult(boolean success, String code, String message) {
        if (success) {
            // A failed init leaves initialized as it was rather than clearing it, so an earlier
            // success still counts.
            walletService.initialized = true;
        }
        if (this.activity != null) {
            activity.runOnUiThread(new DismissInitDialogTask(this));
        }
        if (this.callback != null && !WalletHelper.WalletServiceImpl.serviceCancelled.get()) {
            this.callback.onResult(success, code, message);
        }
    }
}
