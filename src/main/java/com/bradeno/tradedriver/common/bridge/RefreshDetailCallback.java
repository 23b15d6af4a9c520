/*
 * Coupon listener set by WalletRefreshCallback; the picking context and the chosen coupon go
 * straight to WalletHelper.verifyCouple.
 */
package com.bradeno.tradedriver.common.bridge;

import android.content.Context;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

class RefreshDetailCallback implements TFWallet.CouponListener {
    final WalletRefreshCallback owner;

    RefreshDetailCallback(WalletRefreshCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCouponPicked(Context context, CoupleDetailEntity entity) {
        WalletHelper.verifyCouple(context, entity);
    }
}
