/*
 * Receives the authorization result for a contact action on the party detail screen. Success opens
 * the contact picker for the activity's phoneBean, with the activity as the picker's callback.
 * Failure goes to the shared error handler with auth code 16.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

class FocusResponseListener implements AuthResponseCallback {

    final PartyInfoDetailActivity activity;

    FocusResponseListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int errorCode, AuthReponse response) {
        if (response.isSuccess()) {
            // 认证成功
            TradeUtil.showContactPicker(this.activity, this.activity.phoneBean, this.activity);
        } else {
            // 认证失败
            AuthErrorHandler.handleError(this.activity, AuthConfig.authCode16, response);
        }
    }

}
