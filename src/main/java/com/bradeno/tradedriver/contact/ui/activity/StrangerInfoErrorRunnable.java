/*
 * Closes the stranger page's progress dialog; it is posted to the UI thread when a request fails
 * with an exception.
 */
package com.bradeno.tradedriver.contact.ui.activity;

class StrangerInfoErrorRunnable implements Runnable {
    private final StrangerInfoCallback parent;

    StrangerInfoErrorRunnable(StrangerInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.dismissProgressDialog();
    }
}
