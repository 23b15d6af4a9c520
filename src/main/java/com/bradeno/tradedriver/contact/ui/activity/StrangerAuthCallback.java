/*
 * Handles the auth check made before opening a chat from a stranger's page. The progress dialog is
 * closed first in every case. A passed check then opens chat with the operator id, a display name
 * and the head image, and a failed one goes to AuthErrorHandler with authCode15.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.text.TextUtils;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;

class StrangerAuthCallback implements AuthResponseCallback {

    private final StrangerInfoActivity activity;

    StrangerAuthCallback(StrangerInfoActivity activity) { this.activity = activity; }

    @Override
    public void onAuthResponse(int actionCode, AuthReponse response) {
        this.activity.dismissProgressDialog();
        if (response.isSuccess()) {
            this.activity.openChat(this.activity.operatorId,
                    TextUtils.isEmpty(this.activity.realName) ? this.activity.partyName : this.activity.realName,
                    this.activity.headUrl);
        } else {
            AuthErrorHandler.handleAuthError(this.activity, AuthConfig.authCode15, response);
        }
    }
}
