/*
 * Auth check callback that dismisses the tip, then on success launches the stored intent for a
 * result with the stored requestCode, or on failure hands the response to AuthErrorHandler.
 */
package com.bradeno.lbc.common.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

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
    public void onAuthResponse(int code, AuthReponse response) {
        // The tip is closed before either outcome, so it does not stay over the next screen or the
        // error dialog.
        activity.dismissTip();
        if (response.isSuccess()) {
            // requestCode comes from construction, not from the code passed here, so onActivityResult
            // sees the caller's code.
            activity.startActivityForResult(intent, requestCode);
        } else {
            AuthErrorHandler.handleAuthError(activity, title, response);
        }
    }
}
