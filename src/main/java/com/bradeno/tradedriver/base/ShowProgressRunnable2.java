/*
 * Shows the activity's progress dialog and routes a user cancel to ProgressDismissCallback, which
 * sets the cancelled flag.
 */
package com.bradeno.tradedriver.base;

class ShowProgressRunnable2 implements Runnable {
	final JumpWalletActivity activity;
	
	ShowProgressRunnable2(JumpWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showProgressDialog("", new ProgressDismissCallback(this));
	}
}
