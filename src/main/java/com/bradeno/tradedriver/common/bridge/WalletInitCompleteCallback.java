/*
 * Runs after WalletServiceImpl's wallet initialization and calls TFWallet.open without an
 * activity, whatever the success flag, code or message.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitCompleteCallback implements IWalletService.WalletInitCallback {
    final WalletHelper.WalletServiceImpl walletService;

    WalletInitCompleteCallback(WalletHelper.WalletServiceImpl walletService) {
        this.walletService = walletService;
    }

    @Override
    public void onResult(boolean success, String code, String message) {
        TFWallet.open();
    }
}
