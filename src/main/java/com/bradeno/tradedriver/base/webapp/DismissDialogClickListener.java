package com.bradeno.tradedriver.base.webapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
	final WebAppBridge bridge;

	DismissDialogClickListener(WebAppBridge paramWebAppBridge) {
		this.bridge = paramWebAppBridge;
	}

	public void onClick(View paramView) {
		NBSEventTraceEngine.onClickEventEnter(paramView, this);
		this.bridge.phoneDialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
