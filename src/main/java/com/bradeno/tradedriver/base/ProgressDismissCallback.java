/*
 * Sets the activity's shared cancelled flag when the user cancels the dialog from
 * ShowProgressRunnable2; wallet init callbacks read this flag before opening anything.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.view.LoadingDialogHelper;

class ProgressDismissCallback implements LoadingDialogHelper.LoadingCancelCallback {
	final ShowProgressRunnable2 outer;

	ProgressDismissCallback(ShowProgressRunnable2 outer) {
		this.outer = outer;
	}

	@Override
	public void onCancelled() {
		outer.activity.cancelled.set(true);
	}
}
