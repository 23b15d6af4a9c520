package com.bradeno.tradedriver.base.webapp;

class FinishPageTask implements Runnable {
	final WebAppBridge bridge;

	FinishPageTask(WebAppBridge paramWebAppBridge) {
		this.bridge = paramWebAppBridge;
	}

	public void run() {
		this.bridge.activity.finish();
	}
}
