package com.bradeno.tradedriver.base.webapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialPhoneClickListener implements View.OnClickListener {
	final WebAppBridge bridge;
	final String phone;

	DialPhoneClickListener(WebAppBridge paramWebAppBridge, String paramString) {
		this.bridge = paramWebAppBridge;
		this.phone = paramString;
	}

	public void onClick(View paramView) {
		NBSEventTraceEngine.onClickEventEnter(paramView, this);
		this.bridge.callPhone(this.phone);
		NBSEventTraceEngine.onClickEventExit();
	}
}
