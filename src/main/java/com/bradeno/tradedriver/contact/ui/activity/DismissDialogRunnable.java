/*
 * Dismisses ContactActivity's loading dialog on the UI thread, and skips the call when no dialog
 * exists.
 */
package com.bradeno.tradedriver.contact.ui.activity;

class DismissDialogRunnable implements Runnable {
    final ContactsResponseCallback callback;

    DismissDialogRunnable(ContactsResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismiss();
        }
    }
}
