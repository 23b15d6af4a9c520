package com.bradeno.tradedriver.base.webapp;

class DismissDialogTask implements Runnable {
	final WebAppBridge bridge;

	DismissDialogTask(WebAppBridge paramWebAppBridge) {
		this.bridge = paramWebAppBridge;
	}

	public void run() {
		this.bridge.dialogHelper.dismiss();
	}
}
