/*
 * Same as StartActivityAuthCallback without the finish option: it closes the progress dialog,
 * starts the intent if the check succeeded, and otherwise sends the title and response to
 * AuthErrorHandler.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;

class StartActivityAuthNoFinishCallback implements AuthResponseCallback {
    final BaseActivity activity;
    final Intent intent;
    final String title;

    StartActivityAuthNoFinishCallback(BaseActivity activity, Intent intent, String title) {
        this.activity = activity;
        this.intent = intent;
        this.title = title;
    }

    @Override
    public void onAuthResponse(int statusCode, AuthReponse response) {
        // Runs before the result is read, so both the success and the failure path start with the
        // dialog closed.
        activity.dismissProgressDialog();
        if (response.isSuccess()) {
            activity.startActivity(intent);
        } else {
            AuthErrorHandler.handleError(activity, title, response);
        }
    }
}
