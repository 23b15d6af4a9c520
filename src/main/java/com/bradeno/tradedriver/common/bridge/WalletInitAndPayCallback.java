/*
 * Runs after WalletServiceImpl's wallet initialization. If an activity was supplied, it starts
 * TFWallet.payOrderForResult with the stored order number, remark and request code, so the outcome
 * comes back as an activity result. It proceeds whatever the success flag.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitAndPayCallback implements IWalletService.WalletInitCallback {
    final WalletHelper.WalletServiceImpl walletService;
    final Activity activity;
    final String orderNo;
    final String remark;
    final int requestCode;

    WalletInitAndPayCallback(WalletHelper.WalletServiceImpl walletService, Activity activity, String orderNo, String remark, int requestCode) {
        this.walletService = walletService;
        this.activity = activity;
        this.orderNo = orderNo;
        this.remark = remark;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(boolean success, String code, String message) {
        if (this.activity != null) {
            TFWallet.payOrderForResult(this.activity, this.orderNo, this.remark, this.requestCode);
        }
    }
}
