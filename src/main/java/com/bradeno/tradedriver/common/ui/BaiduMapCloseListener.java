/*
 * Closes the map screen when its close view is clicked, doing exactly what the back listener does.
 * The finish() call sits between NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 百度地图页面关闭按钮点击监听器
 */
@NBSInstrumented
class BaiduMapCloseListener implements View.OnClickListener {

	BaiduMapCloseListener(BaiduMapActivity activity) {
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
