/*
 * When clicked, asks the activity's mapHelper to zoom the map in. The call sits between
 * NBSEventTraceEngine click enter and exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 百度地图页面地图放大点击监听器
 */
@NBSInstrumented
class BaiduMapZoomInListener implements View.OnClickListener {

	BaiduMapZoomInListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.mapHelper.zoomIn();
		NBSEventTraceEngine.onClickEventExit();
	}

	final BaiduMapActivity activity;
}
