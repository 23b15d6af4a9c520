/*
 * Handles the result of an authorization request made before paying with a coupon. When the
 * response arrives, the loading dialog is dismissed. On success, the coupon's fields are packed
 * into a JSON object and sent as a string extra to a coupon-payment activity started by class
 * name. On failure, the response goes to AuthErrorHandler. Nothing happens when the activity is
 * null or finishing.
 */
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
    public void onAuthResponse(int code, AuthReponse response) {
        // The activity is checked first, so no dialog is touched and no screen is started from an
        // activity that is going away.
        if (this.activity != null && !this.activity.isFinishing()) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            if (response.isSuccess()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("topartyid", this.coupon.getTopartyid());
                    object.put("fcode", this.coupon.getFcode());
                    object.put("inonline", this.coupon.getIsonlineuse());
                    object.put("couponcode", this.coupon.getCouponcode());
                    object.put("", this.coupon.getId());
                    object.put("merchantcode", this.coupon.getMerchantcode());
                    object.put("merchantname", this.coupon.getMerchantname());
                    object.put("merchantaccountnumber", this.coupon.getAccountnumber());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setClassName(this.activity, "com.bradeno.lbc.app.order.CouponPayActivity");
                // The extra is read back under the key "jsonObj" as the object's string form.
                intent.putExtra("jsonObj", !(object instanceof JSONObject) ? object.toString() : NBSJSONObjectInstrumentation.toString(object));
                this.activity.startActivity(intent);
                return;
            }
            AuthErrorHandler.handleError(this.activity, "", response);
        }
    }
}
