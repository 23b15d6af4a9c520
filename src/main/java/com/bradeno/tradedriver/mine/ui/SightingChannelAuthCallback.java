/*
 * Carries the channel's screen and address into the asynchronous right check, then acts on the
 * answer while the screen is still open.
 */
package com.bradeno.tradedriver.mine.ui;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.tradedriver.common.auth.AuthErrorHandler;

/**
 * Right check of a channel: with the right the address opens, otherwise the auth error is shown.
 */
class SightingChannelAuthCallback implements AuthResponseCallback {
    final SightingChannelActivity activity;
    final String url;
    final String rightCode;

    SightingChannelAuthCallback(SightingChannelActivity activity, String url, String rightCode) {
        this.activity = activity;
        this.url = url;
        this.rightCode = rightCode;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse response) {
        // The answer can come after the screen began closing; then neither the address nor an
        // error is shown.
        if (activity.isFinishing()) {
            return;
        }
        if (response != null && response.isSuccess()) {
            activity.openDispatchUrl(url);
        } else {
            // A null response also lands here and is passed on as null, with an empty message.
            AuthErrorHandler.handleError(activity, "", response);
        }
    }
}
