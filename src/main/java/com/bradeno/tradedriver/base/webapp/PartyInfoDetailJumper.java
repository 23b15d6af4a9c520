/*
 * A PartyInfoLoader subclass tied to a bridge; its onResult override ignores the result, so loads
 * trigger nothing here.
 */
package com.bradeno.tradedriver.base.webapp;

import com.bradeno.square.common.cache.PartyInfoLoader;

class PartyInfoDetailJumper extends PartyInfoLoader {
	PartyInfoDetailJumper(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	final WebAppBridge bridge;

	public void onResult(int result) {
	}
}
