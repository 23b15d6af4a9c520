/*
 * Handles the answer of an asynchronous permission check. The progress dialog is closed first in
 * every case. On success the stored intent is started, and the activity finishes itself if
 * finishAfter is set. On failure AuthErrorHandler gets the title and the response.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;

class StartActivityAuthCallback implements AuthResponseCallback {
    final BaseActivity activity;
    final Intent intent;
    final boolean finishAfter;
    final String title;

    StartActivityAuthCallback(BaseActivity activity, Intent intent, boolean finishAfter, String title) {
        this.activity = activity;
        this.intent = intent;
        this.finishAfter = finishAfter;
        this.title = title;
    }

    @Override
    public void onAuthResponse(int statusCode, AuthReponse response) {
        // Closed before the check on success, so no dialog is left open on either path.
        activity.dismissProgressDialog();
        if (response.isSuccess()) {
            activity.startActivity(intent);
            if (finishAfter) {
                // Runs after startActivity, so the new screen is already requested when this
                // activity finishes.
                activity.finish();
            }
        } else {
            AuthErrorHandler.handleError(activity, title, response);
        }
    }
}
