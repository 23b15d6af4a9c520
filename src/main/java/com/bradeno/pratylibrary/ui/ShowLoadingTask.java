/*
 * Runnable form of the page's showLoadingDialog(message), showing the message in the activity's
 * shared dialog field.
 */
package com.bradeno.pratylibrary.ui;

import tf56.tradedriver.util.LoadingDialog;

/**
 * The page's showLoadingDialog(message).
 */
class ShowLoadingTask implements Runnable {
    final UserCertificateActivity activity;
    final String message;

    ShowLoadingTask(UserCertificateActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The dialog is created on first use and then reused, so repeated calls show the same
        // instance.
        if (activity.dialog == null) {
            activity.dialog = new LoadingDialog();
        }
        activity.dialog.show(activity, message);
    }
}
