/*
 * Receives the authorization result that precedes claiming a coupon. On success it locks the
 * action button and sends the coupon request, whose response goes to activity.callback. On failure
 * it hides progress and hands the error to AuthErrorHandler under authCode06.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.common.base.AuthErrorHandler;
import com.bradeno.lbc.http.response.RegistCouponResponse;

class CouponRegisterResponseListener implements AuthResponseCallback {
    final CouponDetailActivity activity;

    CouponRegisterResponseListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int requestCode, AuthReponse reponse) {
        if (reponse.isSuccess()) {
            // The button is disabled first, so a second claim cannot be started while the request
            // is in flight.
            activity.topWidget.getActionButton().setEnabled(false);
            activity.topWidget.getActionButton().setBackgroundResource(
                    Resources2.Drawable2.buttonDisabledBackground);
            LbcApi.getInstance().getCoupon(activity, activity.merchantCouponId,
                    new RegistCouponResponse(), activity.callback,
                    17);
        } else {
            activity.hideProgress();
            AuthErrorHandler.handleAuthError(activity, AuthConfig.authCode06,
                    reponse);
        }
    }
}
