package com.bradeno.tradedriver.base.webapp;

import android.net.Uri;

class BrandDetailTask implements Runnable {
	final WebAppBridge bridge;
	final String brandId;
	final String brandName;

	BrandDetailTask(WebAppBridge bridge, String brandId,
			String brandName) {
		this.bridge = bridge;
		this.brandId = brandId;
		this.brandName = brandName;
	}

	public void run() {
		// Only the name is URI-encoded; the id is appended as given.
		this.bridge.jump("lujing://lifeCircle/brandDetail?brandId="
				+ this.brandId + "&brandName=" + Uri.encode(this.brandName));
	}
}
