/*
 * Handles the auth response for a recharge request from the card detail screen. On success it may
 * open RechargeActivity for the current card record; on failure it hands the response to
 * AuthErrorHandler.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.lbc.common.base.AuthErrorHandler;

class EtcCardRechargeResponseCallback implements AuthResponseCallback {
    final EtcCardDetailActivity activity;

    EtcCardRechargeResponseCallback(EtcCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse response) {
        // Loading is dismissed before branching so the spinner clears on success and on failure.
        activity.dismissLoading();
        if (response.isSuccess()) {
            // Only province code "SD" leads to the recharge screen, with rechargeType 2. A
            // successful response for any other code does nothing more, and a null code is handled
            // by the constant-first equals.
            if ("SD".equals(activity.cardRecord.getProvinceCode())) {
                Intent intent = new Intent(activity, RechargeActivity.class);
                intent.putExtra("etcCardRecordEntity", activity.cardRecord);
                intent.putExtra("rechargeType", 2);
                activity.startActivity(intent);
            }
        } else {
            AuthErrorHandler.handleAuthError(activity, AuthConfig.authCode02, response);
        }
    }
}
