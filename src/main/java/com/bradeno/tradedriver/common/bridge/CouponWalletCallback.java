/*
 * Runs when wallet initialization for coupons finishes. It hides the shared loading dialog on the
 * UI thread and, unless that dialog was cancelled, registers a coupon listener and opens the
 * coupon list of the stored type.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWallet;

final class CouponWalletCallback implements TFWallet.InitCallback {
    final Activity activity;
    final PacketAdapter.CouponType couponType;

    CouponWalletCallback(Activity activity, PacketAdapter.CouponType couponType) {
        this.activity = activity;
        this.couponType = couponType;
    }

    @Override
    public void onInitResult(boolean success, String code, String message) {
        if (this.activity != null) {
            activity.runOnUiThread(new HideCouponDialogTask(this));
        }
        if (!WalletHelper.cancelled.get()) {
            TFWallet.setCouponListener(new CouponDetailCallback(this));
            TFWallet.openCoupons(activity, couponType);
        }
    }
}
