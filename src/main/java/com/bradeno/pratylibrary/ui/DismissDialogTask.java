/*
 * Runnable that closes the activity's dialog when one exists.
 */
package com.bradeno.pratylibrary.ui;

/**
 * The page's dismissDialog().
 */
class DismissDialogTask implements Runnable {
    final UserCertificateActivity activity;

    DismissDialogTask(UserCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null dialog makes the task do nothing, for pages that never created one.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
