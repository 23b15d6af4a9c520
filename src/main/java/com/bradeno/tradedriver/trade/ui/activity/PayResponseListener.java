/*
 * Receives the authorization result before paying. The progress dialog is closed in both cases.
 * Success then moves on to payOrPromptPassword, and failure goes to the shared error handler with
 * auth code 20.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;

class PayResponseListener implements AuthResponseCallback {

    final PayConfirmActivity activity;

    PayResponseListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int errorCode, AuthReponse response) {
        // Unlike AddFocusLineResponseListener, the dialog is closed before the branch, so the
        // success path starts with no dialog shown.
        this.activity.dismissProgressDialog();
        if (response.isSuccess()) {
            // 认证成功
            this.activity.payOrPromptPassword();
        } else {
            // 认证失败
            AuthErrorHandler.handleError(this.activity, AuthConfig.authCode20, response);
        }
    }

}
