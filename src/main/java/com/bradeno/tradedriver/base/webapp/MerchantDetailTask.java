package com.bradeno.tradedriver.base.webapp;

class MerchantDetailTask implements Runnable {
	final WebAppBridge bridge;
	final String merchantCode;

	MerchantDetailTask(WebAppBridge paramWebAppBridge, String paramString) {
		this.bridge = paramWebAppBridge;
		this.merchantCode = paramString;
	}

	public void run() {
		this.bridge.jump("lujing://lifeCircle/merchantDetail?merchantCode="
				+ this.merchantCode);
	}
}
