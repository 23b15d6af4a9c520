/*
 * Sends the bridge a lujing merchant-detail link with the code as given, e.g. m1 gives
 * ...merchantDetail?merchantCode=m1.
 */
package com.bradeno.tradedriver.base.webapp;

class MerchantDetailTask implements Runnable {
	final WebAppBridge bridge;
	final String merchantCode;

	MerchantDetailTask(WebAppBridge bridge, String merchantCode) {
		this.bridge = bridge;
		this.merchantCode = merchantCode;
	}

	public void run() {
		this.bridge.jump("lujing://lifeCircle/merchantDetail?merchantCode="
				+ this.merchantCode);
	}
}
