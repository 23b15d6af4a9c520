/*
 * Auth check callback that closes the pending tip, then shows the stored list through
 * showPhoneItems on success, or passes the failed response and title to AuthErrorHandler.
 */
package com.bradeno.lbc.common.base;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

import java.util.List;

class ListAuthCallback implements AuthResponseCallback {
    final BaseActivity activity;
    final List listItems;
    final String title;

    ListAuthCallback(BaseActivity activity, List listItems, String title) {
        this.activity = activity;
        this.listItems = listItems;
        this.title = title;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse response) {
        // The tip is dismissed first on both paths.
        activity.dismissTip();
        if (response.isSuccess()) {
            activity.showPhoneItems(listItems);
        } else {
            AuthErrorHandler.handleAuthError(activity, title, response);
        }
    }
}
