/*
 * Calls WalletHelper.showTradpwdInput with the bridge's activity; the task adds no other logic.
 */
package com.bradeno.tradedriver.base.webapp;

import com.bradeno.tradedriver.common.bridge.WalletHelper;

class PayPasswordTask implements Runnable {
	final WebAppBridge bridge;

	PayPasswordTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		WalletHelper.showTradpwdInput(this.bridge.activity);
	}
}
