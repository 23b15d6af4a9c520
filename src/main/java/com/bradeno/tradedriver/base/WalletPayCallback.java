/*
 * Handles the wallet SDK's init result when coupons are to be shown. It posts
 * DismissDialogRunnable2 to the host's UI thread. Then, unless the user cancelled the loading
 * dialog, it registers CouponDetailCallback and opens the coupon list of couponType on
 * hostActivity.
 */
package com.bradeno.tradedriver.base;

import android.app.Activity;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWallet;

class WalletPayCallback implements TFWallet.InitCallback {
	final JumpWalletActivity activity;
	final Activity hostActivity;
	final PacketAdapter.CouponType couponType;

	WalletPayCallback(JumpWalletActivity activity, Activity hostActivity,
					  PacketAdapter.CouponType couponType) {
		this.activity = activity;
		this.hostActivity = hostActivity;
		this.couponType = couponType;
	}

	@Override
	public void onInitResult(boolean success, String code, String message) {
		if (hostActivity != null) {
			hostActivity.runOnUiThread(new DismissDialogRunnable2(this));
		}
		if (!activity.cancelled.get()) {
			TFWallet.setCouponListener(new CouponDetailCallback(this));
			TFWallet.openCoupons(hostActivity, couponType);
		}
	}
}
