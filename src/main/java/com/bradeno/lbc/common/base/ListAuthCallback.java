package com.bradeno.lbc.common.base;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

import java.util.List;

class ListAuthCallback implements AuthResponseCallback {
    final BaseActivity activity;
    final List listItems;
    final String title;

    ListAuthCallback(BaseActivity baseactivity, List list, String s) {
        activity = baseactivity;
        listItems = list;
        title = s;
    }

    @Override
    public void onAuthResponse(int i, AuthReponse authreponse) {
        // The tip is dismissed first so it closes on both success and failure. title is passed on
        // to handleAuthError.
        activity.dismissTip();
        if (authreponse.isSuccess()) {
            activity.showPhoneItems(listItems);
        } else {
            AuthErrorHandler.handleAuthError(activity, title, authreponse);
        }
    }
}
