/*
 * Wallet listener that opens the security center on the JumpWalletActivity, whether the wallet is
 * exited or cancelled.
 */
package com.bradeno.tradedriver.base;

import tf56.wallet.api.TFWallet;

class WalletCloseCallback implements TFWallet.WalletListener {
	final WalletResultCallback2 parent;
	
	WalletCloseCallback(WalletResultCallback2 parent) {
		this.parent = parent;
	}
	
	@Override
	public void onExit() {
		parent.activity.openSecurityCenter();
	}

	@Override
	public void onCancel() {
		parent.activity.openSecurityCenter();
	}
}
