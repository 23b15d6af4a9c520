/*
 * Handles SquareActivity's authorization result, and both branches dismiss the activity's dialog
 * first. Success opens SquareMessageSendActivity for a result. Failure shows the error through
 * AuthErrorHandler with authCode09.
 */
package com.bradeno.square.ui.activity;

import android.content.Intent;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.square.helper.AuthErrorHandler;

class SquareAuthCallback implements AuthResponseCallback {
    final SquareActivity activity;

    SquareAuthCallback(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int requestCode, AuthReponse response) {
        if (response.isSuccess()) {
            activity.dismissDialog();

            Intent intent = new Intent(activity, SquareMessageSendActivity.class);
            // The outcome returns to SquareActivity's onActivityResult under request code 8193.
            activity.startActivityForResult(intent, 8193);
        } else {
            activity.dismissDialog();
            AuthErrorHandler.showAuthError(activity, AuthConfig.authCode09, response);
        }
    }
}
