/*
 * Closes the bridge's host activity by calling finish on it.
 */
package com.bradeno.tradedriver.base.webapp;

class FinishPageTask implements Runnable {
	final WebAppBridge bridge;

	FinishPageTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		this.bridge.activity.finish();
	}
}
