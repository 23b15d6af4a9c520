/*
 * Cancel callback for the wallet service's own dialog. It sets serviceCancelled rather than
 * WalletHelper.cancelled, so only results routed through WalletInitResultCallback are stopped.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class WalletInitDialogListener implements LoadingDialogHelper.LoadingCancelCallback {
    final WalletHelper.WalletServiceImpl walletService;

    WalletInitDialogListener(WalletHelper.WalletServiceImpl walletService) {
        this.walletService = walletService;
    }

    @Override
    public void onCancelled() {
        WalletHelper.WalletServiceImpl.serviceCancelled.set(true);
    }
}
