/*
 * Closes the bridge's shared loading dialog, the same helper that ShowLoadingTask shows.
 */
package com.bradeno.tradedriver.base.webapp;

class DismissDialogTask implements Runnable {
	final WebAppBridge bridge;

	DismissDialogTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		this.bridge.dialogHelper.dismiss();
	}
}
