package com.bradeno.tradedriver.base.webapp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
	final WebAppBridge bridge;

	DismissDialogClickListener(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// showPhoneDialog assigns phoneDialog before it attaches this listener, so the field is
		// set here.
		this.bridge.phoneDialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
