/*
 * Handles the result of the authorization check made before adding a followed goods line. On
 * success it hands off to the activity's submitAddLine. On failure it closes the progress dialog
 * and routes the response to the shared auth error handler with auth code 19. Every response is
 * logged under one stat event with the first VALUES_1_TO_2 entry, and failures are logged again
 * with the second.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class AddFocusLineResponseListener implements AuthResponseCallback {

    final AddFocusGoodsLineActivity activity;

    AddFocusLineResponseListener(AddFocusGoodsLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int errorCode, AuthReponse response) {
        // This logs on every response, before the outcome is known, so the event count includes
        // successes and failures alike.
        StatUtils.logEventValue("trade_add_attentionline", IntentKeys.VALUES_1_TO_2[0]);
        if (response.isSuccess()) {
            // 认证成功
            this.activity.submitAddLine();
        } else {
            // 认证失败
            this.activity.dismissProgressDialog();
            // The progress dialog is closed here only on failure; on success it is left to
            // submitAddLine.
            AuthErrorHandler.handleError(this.activity, AuthConfig.authCode19, response);
            StatUtils.logEventValue("trade_add_attentionline", IntentKeys.VALUES_1_TO_2[1]);
        }
    }

}
