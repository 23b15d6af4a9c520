/*
 * Shows the message captured at construction as a toast on the web bridge's activity when run.
 */
package com.bradeno.tradedriver.base.webapp;

class ShowToastRunnable implements Runnable {
    final WebAppBridge host;
    final String message;

    ShowToastRunnable(WebAppBridge host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        host.activity.showToast(message);
    }
}
