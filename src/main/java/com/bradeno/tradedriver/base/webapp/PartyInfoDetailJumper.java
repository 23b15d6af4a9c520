package com.bradeno.tradedriver.base.webapp;

import com.bradeno.square.common.cache.PartyInfoLoader;

class PartyInfoDetailJumper extends PartyInfoLoader {
	PartyInfoDetailJumper(WebAppBridge paramWebAppBridge) {
		this.bridge = paramWebAppBridge;
	}

	final WebAppBridge bridge;

	public void onResult(int paramInt) {
	}
}
