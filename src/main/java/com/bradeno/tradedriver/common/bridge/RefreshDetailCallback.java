package com.bradeno.tradedriver.common.bridge;

import android.content.Context;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

class RefreshDetailCallback implements TFWallet.f {
    final WalletRefreshCallback owner;

    RefreshDetailCallback(WalletRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context, CoupleDetailEntity entity) {
        WalletHelper.verifyCouple(context, entity);
    }
}
