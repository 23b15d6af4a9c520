/*
 * Posted by WalletResultCallback2 to the UI thread to dismiss the JumpWalletActivity's progress
 * dialog.
 */
package com.bradeno.tradedriver.base;

class DismissProgressRunnable2 implements Runnable {
	final WalletResultCallback2 parent;
	
	DismissProgressRunnable2(WalletResultCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.dismissProgressDialog();
	}
}
