package com.bradeno.tradedriver.base.webapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialNumberClickListener implements View.OnClickListener {
	final WebAppBridge bridge;
	final String phone;

	DialNumberClickListener(WebAppBridge paramWebAppBridge, String paramString) {
		this.bridge = paramWebAppBridge;
		this.phone = paramString;
	}

	public void onClick(View paramView) {
		NBSEventTraceEngine.onClickEventEnter(paramView, this);
		this.bridge.callPhone(this.phone);
		NBSEventTraceEngine.onClickEventExit();
	}
}
