package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;

/**
 * Runs after the rights check of both sides and either places the order or hands the failure to
 * the shared auth error handler.
 */
class AuthRightCallback2 implements AuthResponseCallback {
    final TradePay activity;

    AuthRightCallback2(TradePay activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int requestCode, AuthReponse response) {
        if (response.isSuccess()) {
            activity.submitOrder();
        } else {
            AuthErrorHandler.handleError(activity, AuthConfig.TRADE_PAY, response);
        }
    }
}
