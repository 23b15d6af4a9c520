/*
 * Receives RadioActivity's authorization result and, unless the activity is finishing, posts a
 * RadioAuthDialogRunnable to the UI thread to act on it.
 */
package com.bradeno.square.ui.activity;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

// 鉴权结果返回
class RadioAuthCallback implements AuthResponseCallback {

    final RadioActivity activity;

    RadioAuthCallback(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int requestCode, AuthReponse reponse) {
        if ((!activity.isFinishing())) {
            activity.runOnUiThread(new RadioAuthDialogRunnable(this, reponse));
        }
    }
}
