package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.view.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.entity.CoupleDetailEntity;

@NBSInstrumented
final class CouponPayAuthCallback implements AuthResponseCallback {
    final Activity activity;
    final LoadingDialogHelper dialog;
    final CoupleDetailEntity coupon;

    CouponPayAuthCallback(Activity activity, LoadingDialogHelper dialog, CoupleDetailEntity coupon) {
        this.activity = activity;
        this.dialog = dialog;
        this.coupon = coupon;
    }

    @Override
    public void onAuthResponse(int paramInt, AuthReponse paramAuthResponse) {
        if (this.activity != null && !this.activity.isFinishing()) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            if (paramAuthResponse.isSuccess()) {
                JSONObject localJSONObject = new JSONObject();
                try {
                    localJSONObject.put("topartyid", this.coupon.getTopartyid());
                    localJSONObject.put("fcode", this.coupon.getFcode());
                    localJSONObject.put("inonline", this.coupon.getIsonlineuse());
                    localJSONObject.put("couponcode", this.coupon.getCouponcode());
                    localJSONObject.put("", this.coupon.getId());
                    localJSONObject.put("merchantcode", this.coupon.getMerchantcode());
                    localJSONObject.put("merchantname", this.coupon.getMerchantname());
                    localJSONObject.put("merchantaccountnumber", this.coupon.getAccountnumber());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent localIntent = new Intent();
                localIntent.setClassName(this.activity, "com.bradeno.lbc.app.order.CouponPayActivity");
                localIntent.putExtra("jsonObj", !(localJSONObject instanceof JSONObject) ? localJSONObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) localJSONObject));
                this.activity.startActivity(localIntent);
                return;
            }
            AuthErrorHandler.handleError(this.activity, "", paramAuthResponse);
        }
    }
}
