/*
 * Opens BannerInfoActivity from the bridge's activity when run, passing the share URL in the "url"
 * extra and the title text in "title"; shareBannerInfo posts it to the bridge handler.
 */
package com.bradeno.tradedriver.base.webapp;

import android.content.Intent;

import com.bradeno.tradedriver.common.ui.BannerInfoActivity;

class BannerInfoTask implements Runnable {
	final WebAppBridge bridge;
	final String titleUrl;
	final String shareUrl;

	/**
	 * Arguments come in the order shareUrl then titleUrl, which is the reverse of the field
	 * declarations.
	 */
	BannerInfoTask(WebAppBridge bridge, String shareUrl,
			String titleUrl) {
		this.bridge = bridge;
		this.shareUrl = shareUrl;
		this.titleUrl = titleUrl;
	}

	public void run() {
		Intent intent = new Intent(this.bridge.activity,
				BannerInfoActivity.class);
		intent.putExtra("url", this.shareUrl);
		intent.putExtra("title", this.titleUrl);
		this.bridge.activity.startActivity(intent);
	}
}
