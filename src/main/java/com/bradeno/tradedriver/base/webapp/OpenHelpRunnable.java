/*
 * Sends the web bridge to the help page with type=0. The path is appended to
 * AppConfig.burryPointBaseUrl without a leading slash, so that base must end with one.
 */
package com.bradeno.tradedriver.base.webapp;

import com.bradeno.tradedriver.common.config.AppConfig;

class OpenHelpRunnable implements Runnable {
    final WebAppBridge host;

    OpenHelpRunnable(WebAppBridge host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.jump(AppConfig.burryPointBaseUrl + "h5/view/p_help.html?type=0");
    }
}
