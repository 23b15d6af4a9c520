package com.bradeno.tradedriver.base.webapp;

class CouponDetailTask implements Runnable {
	final WebAppBridge bridge;
	final String couponId;
	final String merchantCode;

	CouponDetailTask(WebAppBridge paramWebAppBridge, String paramString1,
			String paramString2) {
		this.bridge = paramWebAppBridge;
		this.couponId = paramString1;
		this.merchantCode = paramString2;
	}

	public void run() {
		this.bridge
				.jump("lujing://lifeCircle/couponDetail?merchantCouponId="
						+ this.couponId + "&merchantCode=" + this.merchantCode);
	}
}
