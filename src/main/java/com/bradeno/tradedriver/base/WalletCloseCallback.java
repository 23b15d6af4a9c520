package com.bradeno.tradedriver.base;

import tf56.wallet.api.TFWallet;

class WalletCloseCallback implements TFWallet.d {
	final WalletResultCallback2 parent;
	
	WalletCloseCallback(WalletResultCallback2 parent) {
		this.parent = parent;
	}
	
	@Override
	public void a() {
		parent.activity.openSecurityCenter();
	}

	@Override
	public void b() {
		parent.activity.openSecurityCenter();
	}
}
