package com.bradeno.tradedriver.base.webapp;

import android.content.Intent;

import com.bradeno.tradedriver.common.ui.BannerInfoActivity;

class BannerInfoTask implements Runnable {
	final WebAppBridge bridge;
	final String titleUrl;
	final String shareUrl;

	BannerInfoTask(WebAppBridge paramWebAppBridge, String paramString1,
			String paramString2) {
		this.bridge = paramWebAppBridge;
		this.shareUrl = paramString1;
		this.titleUrl = paramString2;
	}

	public void run() {
		Intent localIntent = new Intent(this.bridge.activity,
				BannerInfoActivity.class);
		localIntent.putExtra("url", this.shareUrl);
		localIntent.putExtra("title", this.titleUrl);
		this.bridge.activity.startActivity(localIntent);
	}
}
