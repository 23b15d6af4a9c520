/*
 * Delivers a download failure message to the adapter's callback.onFailed when run.
 * UpdateListenerAdapter posts it only after checking that callback is non-null, so run reads it
 * unchecked.
 */
package com.bradeno.tradedriver.common.bridge;

class DownloadFailureRunnable implements Runnable {
	final String message;
	final UpdateListenerAdapter updateListenerAdapter;

	DownloadFailureRunnable(UpdateListenerAdapter updateListenerAdapter, String message) {
		this.updateListenerAdapter = updateListenerAdapter;
		this.message=message;
	}

	@Override
	public void run() {
		updateListenerAdapter.callback.onFailed(message);
	}
}
