/*
 * Auth check callback that dismisses the tip and, on success, starts the stored intent and
 * optionally finishes the current activity; a failure goes to AuthErrorHandler with the title.
 */
package com.bradeno.lbc.common.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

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
    public void onAuthResponse(int code, AuthReponse response) {
        activity.dismissTip();
        if (response.isSuccess()) {
            activity.startActivity(intent);
            // finish is called after startActivity, so the new screen is launched before this one
            // closes.
            if (finishAfter) {
                activity.finish();
            }
        } else {
            AuthErrorHandler.handleAuthError(activity, title, response);
        }
    }
}
