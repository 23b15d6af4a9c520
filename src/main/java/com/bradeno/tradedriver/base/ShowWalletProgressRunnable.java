/*
 * Same as ShowProgressRunnable2, except that a user cancel goes through
 * WalletProgressDismissCallback.
 */
package com.bradeno.tradedriver.base;

class ShowWalletProgressRunnable implements Runnable {
	final JumpWalletActivity activity;
	
	ShowWalletProgressRunnable(JumpWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showProgressDialog("", new WalletProgressDismissCallback(this));
	}
}
