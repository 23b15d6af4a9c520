/*
 * Calls onSuccess on the adapter's callback when the main handler runs it; it is posted only when
 * that callback is non-null.
 */
package com.bradeno.tradedriver.common.bridge;

class UpdateSuccessRunnable implements Runnable {
	final UpdateListenerAdapter pluginInstallCallback;

	UpdateSuccessRunnable(UpdateListenerAdapter pluginInstallCallback) {
		this.pluginInstallCallback = pluginInstallCallback;
	}

	@Override
	public void run() {
		pluginInstallCallback.callback.onSuccess();
	}
}
