package com.bradeno.tradedriver.base.webapp;

class ShowToastTask implements Runnable {
	final String msg;
	final WebAppBridge bridge;

	ShowToastTask(WebAppBridge paramWebAppBridge, String paramString) {
		this.bridge = paramWebAppBridge;
		this.msg = paramString;
	}

	public void run() {
		this.bridge.activity.showToast(this.msg);
	}
}
