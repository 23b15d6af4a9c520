/*
 * Posted to the UI thread by WalletPayCallback to close the loading dialog held in
 * JumpWalletActivity's static progressDialogRef, if the reference still holds one.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.view.LoadingDialogHelper;

class DismissDialogRunnable2 implements Runnable {
	final WalletPayCallback outer;
	
	DismissDialogRunnable2(WalletPayCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		LoadingDialogHelper helper = JumpWalletActivity.progressDialogRef
				.get();
		if (helper != null) {
			helper.dismiss();
		}
	}
}
