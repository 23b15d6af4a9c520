/*
 * Coupon listener that the wallet library calls when the user picks a coupon; the picking context
 * and the chosen coupon go straight to WalletHelper.verifyCouple.
 */
package com.bradeno.tradedriver.common.bridge;

import android.content.Context;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

class CouponDetailCallback implements TFWallet.CouponListener {
    final CouponWalletCallback owner;

    CouponDetailCallback(CouponWalletCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCouponPicked(Context context, CoupleDetailEntity entity) {
        WalletHelper.verifyCouple(context, entity);
    }
}
