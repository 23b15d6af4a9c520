package com.bradeno.lbc.common.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

class StartActivityAuthCallback implements AuthResponseCallback {
    final BaseActivity activity;
    final Intent intent;
    final boolean finishAfter;
    final String title;

    StartActivityAuthCallback(BaseActivity baseactivity, Intent intent1, boolean flag, String s) {
        activity = baseactivity;
        intent = intent1;
        finishAfter = flag;
        title = s;
    }

    @Override
    public void onAuthResponse(int i, AuthReponse authreponse) {
        activity.dismissTip();
        // The target screen opens only after the auth check passes. When finishAfter is set, the
        // current screen finishes after startActivity has been called.
        if (authreponse.isSuccess()) {
            activity.startActivity(intent);
            if (finishAfter) {
                activity.finish();
            }
        } else {
            AuthErrorHandler.handleAuthError(activity, title, authreponse);
        }
    }
}
