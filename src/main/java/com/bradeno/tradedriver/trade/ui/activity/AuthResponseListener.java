/*
 * Reacts to an auth result for GoodsDetailActivity. On success it opens the contact picker with
 * the activity's phoneBean, passing the activity as the callback. Otherwise it hands the response
 * to AuthErrorHandler.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class AuthResponseListener implements AuthResponseCallback {
    final GoodsDetailActivity activity;

    AuthResponseListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int authCode, AuthReponse response) {
        if (response.isSuccess()) {
            TradeUtil.showContactPicker(this.activity, this.activity.phoneBean, this.activity);
        } else {
            // The incoming authCode is not passed on; the error handler always receives
            // AuthConfig.authCode16.
            AuthErrorHandler.handleAuthError(this.activity, AuthConfig.authCode16, response);
        }
    }
}
