/*
 * Closes the address-end screen when its back view is clicked. The finish() call sits between
 * NBSEventTraceEngine click enter and exit calls so the click is traced.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressEndBackListener implements View.OnClickListener {

	AddressEndBackListener(AddressEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

	final AddressEndActivity activity;
}
