/*
 * Builds a lujing coupon-detail link from the coupon id and merchant code, then hands it to the
 * bridge's jump method.
 */
package com.bradeno.tradedriver.base.webapp;

class CouponDetailTask implements Runnable {
	final WebAppBridge bridge;
	final String couponId;
	final String merchantCode;

	CouponDetailTask(WebAppBridge bridge, String couponId,
			String merchantCode) {
		this.bridge = bridge;
		this.couponId = couponId;
		this.merchantCode = merchantCode;
	}

	public void run() {
		// Values go in as given, e.g. id 12 and code m1 give
		// ...couponDetail?merchantCouponId=12&merchantCode=m1.
		this.bridge
				.jump("lujing://lifeCircle/couponDetail?merchantCouponId="
						+ this.couponId + "&merchantCode=" + this.merchantCode);
	}
}
