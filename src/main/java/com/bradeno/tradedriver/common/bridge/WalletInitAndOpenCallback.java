/*
 * Runs after WalletServiceImpl's wallet initialization. If an activity was supplied, it calls
 * TFWallet.showTradpwdInputForResult with that activity and the stored request code. It proceeds
 * whatever the success flag, code or message.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitAndOpenCallback implements IWalletService.WalletInitCallback {
    final WalletHelper.WalletServiceImpl walletService;
    final Activity activity;
    final int requestCode;

    WalletInitAndOpenCallback(WalletHelper.WalletServiceImpl walletService, Activity activity, int requestCode) {
        this.walletService = walletService;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(boolean success, String code, String message) {
        if (this.activity != null) {
            TFWallet.showTradpwdInputForResult(this.activity, this.requestCode);
        }
    }
}
