package com.bradeno.tradedriver.base.webapp;

import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.common.ui.MainActivity;

class FindGoodsListTask implements Runnable {
	final WebAppBridge bridge;

	FindGoodsListTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		// A call that comes too soon after the previous one is dropped before any event is logged
		// or activity started.
		if (AppUtil.isFastClick()) {
			return;
		}
		StatService.onEvent(this.bridge.activity, "findGoodsList",
				"findGoodsList");
		Intent intent = new Intent(this.bridge.activity, MainActivity.class);
		intent.putExtra("type", "findGoodsList");
		this.bridge.activity.startActivity(intent);
	}
}
