/*
 * Wallet init callback for paying an order. It posts a progress-dismiss task to the activity's UI
 * thread. Then, unless the user cancelled the loading dialog, it calls TFWallet.payOrder with the
 * two stored arguments in constructor order.
 */
package com.bradeno.tradedriver.base;

import tf56.wallet.api.TFWallet;

class WalletPayWithArgsCallback implements TFWallet.InitCallback {
	final JumpWalletActivity activity;
	final String firstArg;
	final String secondArg;

	WalletPayWithArgsCallback(JumpWalletActivity activity, String firstArg,
							  String secondArg) {
		this.activity = activity;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public void onInitResult(boolean success, String code, String message) {
		activity.runOnUiThread(new DismissProgressRunnable(this));
		if (!activity.cancelled.get()) {
			TFWallet.payOrder(firstArg, secondArg, new WalletCancelCallback(this));
		}
	}
}
