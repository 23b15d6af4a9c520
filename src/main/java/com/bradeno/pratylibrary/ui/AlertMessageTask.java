package com.bradeno.pratylibrary.ui;

import android.app.AlertDialog;

/**
 * The page's alertMessage: a native dialog with the message and one confirm button.
 */
class AlertMessageTask implements Runnable {
    final UserCertificateActivity activity;
    final String message;

    AlertMessageTask(UserCertificateActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
