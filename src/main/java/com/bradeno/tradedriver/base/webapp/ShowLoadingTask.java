/*
 * Shows the bridge's loading dialog with the given message; cancelling it runs
 * LoadingGoBackCallback, which may step the web view back.
 */
package com.bradeno.tradedriver.base.webapp;

class ShowLoadingTask implements Runnable {
	final WebAppBridge bridge;
	final String msg;

	ShowLoadingTask(WebAppBridge bridge, String msg) {
		this.bridge = bridge;
		this.msg = msg;
	}

	public void run() {
		this.bridge.dialogHelper.show(this.bridge.activity, this.msg,
				new LoadingGoBackCallback(this));
	}
}
