/*
 * Finishes AddressSerachActivity between NBSEventTraceEngine enter and exit calls. Unlike the
 * item-click path, this listener sets no result and puts no "value" extra.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址搜索返回按钮点击监听器
 */
@NBSInstrumented
class AddressSearchBackListener implements View.OnClickListener {

	AddressSearchBackListener(AddressSerachActivity addresserachactivity) {
		activity = addresserachactivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

	final AddressSerachActivity activity;
}
