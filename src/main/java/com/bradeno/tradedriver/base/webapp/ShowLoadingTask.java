package com.bradeno.tradedriver.base.webapp;

class ShowLoadingTask implements Runnable {
	final WebAppBridge bridge;
	final String msg;

	ShowLoadingTask(WebAppBridge paramWebAppBridge, String paramString) {
		this.bridge = paramWebAppBridge;
		this.msg = paramString;
	}

	public void run() {
		this.bridge.dialogHelper.show(this.bridge.activity, this.msg,
				new LoadingGoBackCallback(this));
	}
}
