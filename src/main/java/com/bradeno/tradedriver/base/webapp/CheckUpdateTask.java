/*
 * Runs an update check through a new UpdateChecker for the bridge's activity, passing the true
 * flag unchanged.
 */
package com.bradeno.tradedriver.base.webapp;

import com.bradeno.tradedriver.update.UpdateChecker;

class CheckUpdateTask implements Runnable {
	final WebAppBridge bridge;

	CheckUpdateTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		new UpdateChecker().checkUpdate(this.bridge.activity, true);
	}
}
