/*
 * Shows the message as a toast through the showToast method of the bridge's activity.
 */
package com.bradeno.tradedriver.base.webapp;

class ShowToastTask implements Runnable {
	final String msg;
	final WebAppBridge bridge;

	ShowToastTask(WebAppBridge bridge, String msg) {
		this.bridge = bridge;
		this.msg = msg;
	}

	public void run() {
		this.bridge.activity.showToast(this.msg);
	}
}
