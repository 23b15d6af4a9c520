/*
 * Closes the map screen when its back view is clicked. The finish() call sits between
 * NBSEventTraceEngine click enter and exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 百度地图页面返回按钮点击监听器
 */
@NBSInstrumented
class BaiduMapBackListener implements View.OnClickListener {

	BaiduMapBackListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

	final BaiduMapActivity activity;
}
