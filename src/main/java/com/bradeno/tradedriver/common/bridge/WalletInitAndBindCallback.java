/*
 * Runs after WalletServiceImpl's wallet initialization. If an activity was supplied, it opens the
 * wallet's deposit screen for a result under the stored request code. It proceeds whatever the
 * success flag, code or message.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitAndBindCallback implements IWalletService.WalletInitCallback {
    final WalletHelper.WalletServiceImpl walletService;
    final Activity activity;
    final int requestCode;

    WalletInitAndBindCallback(WalletHelper.WalletServiceImpl walletService, Activity activity, int requestCode) {
        this.walletService = walletService;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(boolean success, String code, String message) {
        if (this.activity != null) {
            TFWallet.showDepositeForResult(this.activity, this.requestCode);
        }
    }
}
