/*
 * Reacts to the result of an auth request for the detail fragment. On success it clears needAuth
 * and calls hideKeyboardDelayed. On failure it hands the response to AuthErrorHandler with the
 * comment auth type.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.square.helper.AuthErrorHandler;

class AuthCallback implements AuthResponseCallback {
    final SquareDetailFragment squareDetailFr;

    AuthCallback(SquareDetailFragment squareDetailFragmentVar) {
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse response) {
        // Both branches dismiss the progress indicator first, so it never stays up after any
        // response.
        if (response.isSuccess()) {
            this.squareDetailFr.progressHelper.dismiss();
            this.squareDetailFr.needAuth = false;
            this.squareDetailFr.hideKeyboardDelayed();
        } else {
            this.squareDetailFr.progressHelper.dismiss();
            AuthErrorHandler.showAuthError(this.squareDetailFr.getActivity(), AuthConfig.authTypeComment, response);
        }
    }
}
