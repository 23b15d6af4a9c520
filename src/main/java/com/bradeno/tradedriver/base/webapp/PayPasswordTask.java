package com.bradeno.tradedriver.base.webapp;

import com.bradeno.tradedriver.common.bridge.WalletHelper;

class PayPasswordTask implements Runnable {
	final WebAppBridge bridge;

	PayPasswordTask(WebAppBridge paramWebAppBridge) {
		this.bridge = paramWebAppBridge;
	}

	public void run() {
		WalletHelper.openWalletDefault(this.bridge.activity);
	}
}
