package com.bradeno.tradedriver.base;

import android.content.Context;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

class CouponDetailCallback implements TFWallet.f {
	final WalletPayCallback parent;

	CouponDetailCallback(WalletPayCallback parent) {
		this.parent = parent;
	}

	@Override
	public void a(Context activity, CoupleDetailEntity entity) {

		parent.activity.showCoupleDetail(activity, entity);
	}
}
