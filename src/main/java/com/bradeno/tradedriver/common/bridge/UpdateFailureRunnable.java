/*
 * Sends an update failure message to the adapter's callback.onFailed when run. The adapter posts
 * it only after checking that callback is non-null.
 */
package com.bradeno.tradedriver.common.bridge;

class UpdateFailureRunnable implements Runnable {
	final String message;
	final UpdateListenerAdapter updateListenerAdapter;

	UpdateFailureRunnable(UpdateListenerAdapter updateListenerAdapter, String message) {
		this.updateListenerAdapter = updateListenerAdapter;
		this.message=message;
	}

	@Override
	public void run() {
		updateListenerAdapter.callback.onFailed(message);
	}
}
