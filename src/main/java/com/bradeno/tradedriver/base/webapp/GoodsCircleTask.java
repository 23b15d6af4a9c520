/*
 * Logs a Baidu Mobile Stats event for the goods-circle jump, then starts MainActivity from the
 * bridge's activity with the extra type set to square.
 */
package com.bradeno.tradedriver.base.webapp;

import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.bradeno.tradedriver.common.ui.MainActivity;

class GoodsCircleTask implements Runnable {
	final WebAppBridge bridge;

	GoodsCircleTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		StatService.onEvent(this.bridge.activity, "indexJumpToGoodsCircle",
				"indexJumpToGoodsCircle");
		Intent intent = new Intent(this.bridge.activity, MainActivity.class);
		intent.putExtra("type", "square");
		this.bridge.activity.startActivity(intent);
	}
}
