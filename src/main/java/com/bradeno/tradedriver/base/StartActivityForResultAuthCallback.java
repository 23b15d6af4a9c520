/*
 * Handles a permission-check answer for a screen whose result is wanted. It closes the progress
 * dialog, then on success starts the intent for a result with the stored request code. On failure
 * it sends the title and response to AuthErrorHandler.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;

class StartActivityForResultAuthCallback implements AuthResponseCallback {
    final BaseActivity activity;
    final Intent intent;
    final int requestCode;
    final String title;

    StartActivityForResultAuthCallback(BaseActivity activity, Intent intent, int requestCode, String title) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
        this.title = title;
    }

    @Override
    public void onAuthResponse(int statusCode, AuthReponse response) {
        activity.dismissProgressDialog();
        if (response.isSuccess()) {
            // The result comes back to the activity's onActivityResult with this request code.
            activity.startActivityForResult(intent, requestCode);
        } else {
            AuthErrorHandler.handleError(activity, title, response);
        }
    }
}
