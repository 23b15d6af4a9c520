package com.bradeno.tradedriver.common.auth;

import android.app.Activity;

import com.bradeno.authlib.reponse.AuthReponse;

/**
 * Follow-up of a failed rights check in the driver app: the same re-login, certify prompt or notice
 * as the square's AuthErrorHandler.
 */
public class AuthErrorHandler {

    public static void handleError(Activity activity, String title, AuthReponse response) {
        com.bradeno.square.helper.AuthErrorHandler.showAuthError(activity, title, response);
    }

    public static void handleAuthError(Activity activity, String title, AuthReponse response) {
        handleError(activity, title, response);
    }

    public static void handle(Activity activity, String title, AuthReponse response) {
        handleError(activity, title, response);
    }

    public static void showError(Activity activity, String title, AuthReponse response) {
        handleError(activity, title, response);
    }
}
