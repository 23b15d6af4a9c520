/*
 * Shows an alert on the web bridge's activity, using the title and content captured when the
 * runnable was built.
 */
package com.bradeno.tradedriver.base.webapp;

import com.bradeno.baselib.utils.DialogUtils;

class ShowAlertRunnable implements Runnable {
    final WebAppBridge host;
    final String title;
    final String content;

    ShowAlertRunnable(WebAppBridge host, String title, String content) {
        this.host = host;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        DialogUtils.showAlert(host.activity, title, content);
    }
}
