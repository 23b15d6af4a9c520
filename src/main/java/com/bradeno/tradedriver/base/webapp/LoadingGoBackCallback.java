/*
 * Runs when the loading dialog that ShowLoadingTask shows is cancelled, and steps the bridge's web
 * view back one page.
 */
package com.bradeno.tradedriver.base.webapp;

import com.bradeno.view.LoadingDialogHelper;

class LoadingGoBackCallback implements LoadingDialogHelper.LoadingCancelCallback {
	final ShowLoadingTask task;

	LoadingGoBackCallback(ShowLoadingTask task) {
		this.task = task;
	}

	public void onCancelled() {
		// Nothing happens when the web view is null or has no history.
		if ((this.task.bridge.webView != null)
				&& (this.task.bridge.webView.canGoBack()))
			this.task.bridge.webView.goBack();
	}
}
