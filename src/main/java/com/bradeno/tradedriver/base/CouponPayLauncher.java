/*
 * Wallet coupon listener that, when a coupon is picked, builds the same JSON payload as
 * CouponPayAuthCallback and opens the coupon payment screen with no authentication step. The
 * Intent's component is resolved against the parent's JumpWalletActivity. The Intent is then
 * started from the Context the wallet passes in.
 */
package com.bradeno.tradedriver.base;

import android.content.Context;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

@NBSInstrumented
class CouponPayLauncher implements TFWallet.CouponListener {
	final WalletResultCallback2 parent;

	CouponPayLauncher(WalletResultCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public void onCouponPicked(Context activity, CoupleDetailEntity entity) {
		JSONObject object = new JSONObject();

		try {
			object.put("topartyid", entity.getTopartyid());
			object.put("fcode", entity.getFcode());
			object.put("inonline", entity.getIsonlineuse());
			object.put("couponcode", entity.getCouponcode());
			object.put("", entity.getId());
			object.put("merchantcode", entity.getMerchantcode());
			object.put("merchantname", entity.getMerchantname());
			object.put("merchantaccountnumber",
					entity.getAccountnumber());
		} catch (JSONException e) {
			// A failing put stops filling the payload, and whatever was put so far is still sent.
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setClassName(parent.activity, "com.bradeno.lbc.app.order.CouponPayActivity");
		intent.putExtra("jsonObj", object.toString());
		activity.startActivity(intent);
	}
}
