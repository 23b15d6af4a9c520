package com.bradeno.tradedriver.base.webapp;

import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.bradeno.tradedriver.common.ui.MainActivity;

class GoodsCircleTask implements Runnable {
	final WebAppBridge bridge;

	GoodsCircleTask(WebAppBridge paramWebAppBridge) {
		this.bridge = paramWebAppBridge;
	}

	public void run() {
		StatService.onEvent(this.bridge.activity, "indexJumpToGoodsCircle",
				"indexJumpToGoodsCircle");
		Intent localIntent = new Intent(this.bridge.activity, MainActivity.class);
		localIntent.putExtra("type", "square");
		this.bridge.activity.startActivity(localIntent);
	}
}
