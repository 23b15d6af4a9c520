/*
 * Receives the outcome of an authentication step started from CouponPayActivity. On success it
 * builds an AddOrderRequest from the activity's order number, amounts, merchant fields, coupon
 * code, red packet code and invite code. It sends the request through LbcApi with request code 19,
 * so the reply lands in the activity's responseCallback.
 */
package com.bradeno.lbc.app.order;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.response.AddOrderResponse;
import com.bradeno.lbc.common.base.AuthErrorHandler;
import com.bradeno.lbc.http.request.AddOrderRequest;

class AddOrderCallback implements AuthResponseCallback {
    final CouponPayActivity activity;

    AddOrderCallback(CouponPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int i, AuthReponse reponse) {
        if (reponse.isSuccess()) {
            // Requires merchant to be non-null. The invite code is whatever the input holds at
            // this moment, so it may be empty.
            AddOrderRequest addOrderRequest = new AddOrderRequest(activity.orderNo, activity.merchant.getId(), activity.orderMoney, activity.payAmount, activity.merchant.getMerchantcode(), activity.merchant.getName(), activity.merchant.getPartyid(), activity.merchant.getAccountnumber(), activity.couponCode, activity.redPacketCode, activity.inviteCodeInput.getEditText().getText().toString(), activity.merchant.getFcode());
            LbcApi.getInstance().sendRequest(activity, addOrderRequest, new AddOrderResponse(), activity.responseCallback, 19);
        } else {
            // On failure the loading indicator is taken down first, so the screen is not left busy
            // while AuthErrorHandler deals with the error under authCode04.
            activity.hideLoading();
            AuthErrorHandler.handleAuthError(activity, AuthConfig.authCode04, reponse);
        }
    }
}
