/*
 * Cancel handler for the dialog from ShowWalletProgressRunnable; it sets the activity's cancelled
 * flag so that wallet init callbacks skip opening the wallet.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.view.LoadingDialogHelper;

class WalletProgressDismissCallback implements LoadingDialogHelper.LoadingCancelCallback {
	final ShowWalletProgressRunnable outer;

	WalletProgressDismissCallback(ShowWalletProgressRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void onCancelled() {
		outer.activity.cancelled.set(true);
	}
}
