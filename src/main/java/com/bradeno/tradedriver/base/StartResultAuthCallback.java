/*
 * Same as StartActivityForResultAuthCallback. It closes the progress dialog and starts the intent
 * for a result with the stored request code on success; on failure it sends the title and response
 * to AuthErrorHandler.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;

class StartResultAuthCallback implements AuthResponseCallback {
    final BaseActivity activity;
    final Intent intent;
    final int requestCode;
    final String title;

    StartResultAuthCallback(BaseActivity activity, Intent intent, int requestCode, String title) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
        this.title = title;
    }

    @Override
    public void onAuthResponse(int statusCode, AuthReponse response) {
        // Closed before the branch, so the dialog does not stay open when the check fails.
        activity.dismissProgressDialog();
        if (response.isSuccess()) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            AuthErrorHandler.handleError(activity, title, response);
        }
    }
}
