/*
 * Handles the result of the authorization check made before the empty-car screen opens. On success
 * it starts EmptyCar for a result with request code 9003; otherwise it passes the failed response
 * to the shared auth error handler under authCode18.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;
import com.bradeno.tradedriver.trade.ui.activity.EmptyCar;

class AttentionEmptyCarAuthCallback implements AuthResponseCallback {

    final AttentionFragment attentionFragment;

    AttentionEmptyCarAuthCallback(AttentionFragment attentionFragment) {
        this.attentionFragment = attentionFragment;
    }

    @Override
    public void onAuthResponse(int i, AuthReponse authReponse) {
        // The dialog is dismissed before the branch, so it closes whether the check passed or
        // failed.
        attentionFragment.dismissProgressDialog();
        if (authReponse.isSuccess()) {
            Intent intent = new Intent(attentionFragment.getActivity(), EmptyCar.class);
            attentionFragment.startActivityForResult(intent, 9003);
        } else {
            AuthErrorHandler.handleError(attentionFragment.getActivity(), AuthConfig.authCode18, authReponse);
        }
    }
}
