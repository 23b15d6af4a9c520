package com.bradeno.lbc.common.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

class StartActivityForResultAuthCallback implements AuthResponseCallback {
    final BaseActivity activity;
    final Intent intent;
    final int requestCode;
    final String title;

    StartActivityForResultAuthCallback(BaseActivity baseactivity, Intent intent1, int i, String s) {
        activity = baseactivity;
        intent = intent1;
        requestCode = i;
        title = s;
    }

    @Override
    public void onAuthResponse(int i, AuthReponse authreponse) {
        activity.dismissTip();
        if (authreponse.isSuccess()) {
            // requestCode comes from construction, not from the i passed here, so onActivityResult
            // sees the caller's code.
            activity.startActivityForResult(intent, requestCode);
        } else {
            AuthErrorHandler.handleAuthError(activity, title, authreponse);
        }
    }
}
