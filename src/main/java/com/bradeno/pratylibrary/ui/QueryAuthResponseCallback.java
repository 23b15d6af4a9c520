/*
 * Handles an auth check for QueryActivity. Success runs the follow-up chosen by requestType, and
 * failure shows the auth result dialog with the stored message.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

class QueryAuthResponseCallback implements AuthResponseCallback {

    final QueryActivity activity;

    final int requestType;
    final String message;

    QueryAuthResponseCallback(QueryActivity activity, int requestType, String message) {
        this.activity = activity;
        this.requestType = requestType;
        this.message = message;
    }

    @Override
    public void onAuthResponse(int statusCode, AuthReponse response) {
        // A finishing activity ignores the response completely.
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            // runOnUiThread keeps the follow-up on the UI thread, whichever thread delivers the
            // response.
            activity.runOnUiThread(new QueryAuthResultRunnable(this));
        } else {
            activity.showAuthResultDialog(activity, message, response);
        }
    }
}
