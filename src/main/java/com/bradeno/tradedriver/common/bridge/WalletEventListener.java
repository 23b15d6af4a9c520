package com.bradeno.tradedriver.common.bridge;

import android.content.Context;

import tf56.wallet.api.TFWallet;

class WalletEventListener implements TFWallet.d {
    final WalletRefreshCallback owner;

    WalletEventListener(WalletRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        WalletHelper.initSdk((Context) owner.activity);
    }

    @Override
    public void b() {
        WalletHelper.initSdk((Context) owner.activity);
    }
}
