/*
 * Acts on an authorization response on the UI thread. Success builds a cancelable call dialog
 * whose positive button is handled by RadioDialogClickListener. Failure is passed to
 * AuthErrorHandler with authCode14.
 */
package com.bradeno.square.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.square.helper.AuthErrorHandler;
import com.bradeno.view.AlertDialogBuilder;

class RadioAuthDialogRunnable implements Runnable {

    /**
     * The auth callback supplies the activity used as the dialog's context and later by the click
     * listener.
     */
    final RadioAuthCallback parent;
    final AuthReponse response;

    RadioAuthDialogRunnable(RadioAuthCallback parent, AuthReponse response) {
        this.parent = parent;
        this.response = response;
    }


    @Override
    public void run() {
        if (response.isSuccess()) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(parent.activity);
            dialog.create();
            dialog.setTitle("连线直播间");
            dialog.setMessage("告诉导播您正在星帆上收听节目");
            dialog.setCancelable(true);
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("拨打", new RadioDialogClickListener(this));
            dialog.show();
        } else {
            AuthErrorHandler.showAuthError(parent.activity, AuthConfig.authCode14, response);
        }
    }
}
