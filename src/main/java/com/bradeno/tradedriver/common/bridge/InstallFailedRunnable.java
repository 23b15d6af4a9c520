/*
 * Passes the failure message to onFailed on the callback reached through the task's owner,
 * whenever the runnable is run.
 */
package com.bradeno.tradedriver.common.bridge;

class InstallFailedRunnable implements Runnable {

	final String message;
	final PluginInstallTask task;

	InstallFailedRunnable(PluginInstallTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public void run() {
		task.owner.callback.onFailed(message);
	}
}
