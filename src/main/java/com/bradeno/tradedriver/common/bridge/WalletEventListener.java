/*
 * Wallet listener set by WalletRefreshCallback; both exit and cancel call
 * WalletHelper.openCertInfoMain with the owner's activity.
 */
package com.bradeno.tradedriver.common.bridge;

import tf56.wallet.api.TFWallet;

class WalletEventListener implements TFWallet.WalletListener {
    final WalletRefreshCallback owner;

    WalletEventListener(WalletRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onExit() {
        WalletHelper.openCertInfoMain(owner.activity);
    }

    @Override
    public void onCancel() {
        WalletHelper.openCertInfoMain(owner.activity);
    }
}
