/*
 * Wallet coupon listener that forwards a picked coupon, together with the wallet's Context, to
 * showCoupleDetail on the JumpWalletActivity held by the registering WalletPayCallback.
 */
package com.bradeno.tradedriver.base;

import android.content.Context;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

class CouponDetailCallback implements TFWallet.CouponListener {
	final WalletPayCallback parent;

	CouponDetailCallback(WalletPayCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCouponPicked(Context activity, CoupleDetailEntity entity) {

		parent.activity.showCoupleDetail(activity, entity);
	}
}
