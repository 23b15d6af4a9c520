package com.bradeno.tradedriver.base.webapp;

import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.ui.activity.FirstPagePrizeActivity;

class PrizePageTask implements Runnable {
	final WebAppBridge bridge;

	PrizePageTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		// A call that arrives too soon after the previous one is dropped, so a double tap opens
		// only one page.
		if (AppUtil.isFastClick()) {
			return;
		}
		StatService.onEvent(this.bridge.activity, "gotoPrizePage",
				"gotoPrizePage");
		Intent intent = new Intent(this.bridge.activity,
				FirstPagePrizeActivity.class);
		this.bridge.activity.startActivity(intent);
	}
}
