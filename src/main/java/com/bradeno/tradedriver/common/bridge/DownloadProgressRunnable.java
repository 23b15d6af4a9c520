/*
 * Passes total and done, in that order, to the adapter's callback.onDownloadProgress when the main
 * handler runs it. It is posted only when that callback exists.
 */
package com.bradeno.tradedriver.common.bridge;

class DownloadProgressRunnable implements Runnable {

	final long total;
	final long done;
	final UpdateListenerAdapter pluginInstallCallback;

	DownloadProgressRunnable(UpdateListenerAdapter pluginInstallCallback, long total, long done) {
		this.pluginInstallCallback = pluginInstallCallback;
		this.total = total;
		this.done = done;
	}

	@Override
	public void run() {
		pluginInstallCallback.callback.onDownloadProgress(total, done);
	}
}
