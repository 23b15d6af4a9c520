package com.bradeno.tradedriver.base.webapp;

import android.net.Uri;

class BrandDetailTask implements Runnable {
	final WebAppBridge bridge;
	final String brandId;
	final String brandName;

	BrandDetailTask(WebAppBridge paramWebAppBridge, String paramString1,
			String paramString2) {
		this.bridge = paramWebAppBridge;
		this.brandId = paramString1;
		this.brandName = paramString2;
	}

	public void run() {
		this.bridge.jump("lujing://lifeCircle/brandDetail?brandId="
				+ this.brandId + "&brandName=" + Uri.encode(this.brandName));
	}
}
