/*
 * After authentication, opens the coupon payment screen for one wallet coupon, or hands a failed
 * response to AuthErrorHandler. On success the coupon's fields are copied into a JSONObject. That
 * object is put into the "jsonObj" extra as a string, and the target activity is started by its
 * class name. Nothing runs if the host activity is null or finishing. Otherwise the loading dialog
 * is closed before either outcome is handled.
 */
package com.bradeno.tradedriver.base;

import android.app.Activity;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.view.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.entity.CoupleDetailEntity;

@NBSInstrumented
class CouponPayAuthCallback implements AuthResponseCallback {
	final JumpWalletActivity walletActivity;
	final Activity activity;
	final LoadingDialogHelper dialog;
	final CoupleDetailEntity couponDetail;

	CouponPayAuthCallback(JumpWalletActivity walletActivity, Activity activity,
						  LoadingDialogHelper dialog, CoupleDetailEntity couponDetail) {
		this.walletActivity = walletActivity;
		this.activity = activity;
		this.dialog = dialog;
		this.couponDetail = couponDetail;
	}

	@Override
	public void onAuthResponse(int code, AuthReponse response) {
		// A response can arrive after the screen is gone; in that case the method returns at once
		// and leaves the dialog untouched.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (dialog != null) {
			dialog.dismiss();
		}

		if (response.isSuccess()) {
			JSONObject object = new JSONObject();

			try {
				object.put("topartyid", couponDetail.getTopartyid());
				object.put("fcode", couponDetail.getFcode());
				object.put("inonline", couponDetail.getIsonlineuse());
				object.put("couponcode",
						couponDetail.getCouponcode());
				object.put("", couponDetail.getId());
				object.put("merchantcode",
						couponDetail.getMerchantcode());
				object.put("merchantname",
						couponDetail.getMerchantname());
				object.put("merchantaccountnumber",
						couponDetail.getAccountnumber());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setClassName(activity,
					"com.bradeno.lbc.app.order.CouponPayActivity");
			intent.putExtra("jsonObj", object.toString());
			activity.startActivity(intent);
		} else {
			AuthErrorHandler.handleError(activity, "", response);
		}
	}
}
