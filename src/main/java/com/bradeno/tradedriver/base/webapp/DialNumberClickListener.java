package com.bradeno.tradedriver.base.webapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialNumberClickListener implements View.OnClickListener {
	final WebAppBridge bridge;
	final String phone;

	DialNumberClickListener(WebAppBridge bridge, String phone) {
		this.bridge = bridge;
		this.phone = phone;
	}

	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The value came from splitting on commas, so it holds no comma, and callPhone closes the
		// dialog and dials it directly.
		this.bridge.callPhone(this.phone);
		NBSEventTraceEngine.onClickEventExit();
	}
}
