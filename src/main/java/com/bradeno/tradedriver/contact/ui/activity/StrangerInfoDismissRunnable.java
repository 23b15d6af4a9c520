/*
 * Closes the stranger page's progress dialog; it is posted to the UI thread when a request returns
 * an error.
 */
package com.bradeno.tradedriver.contact.ui.activity;

class StrangerInfoDismissRunnable implements Runnable {
    private final StrangerInfoCallback parent;

    StrangerInfoDismissRunnable(StrangerInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.dismissProgressDialog();
    }
}
