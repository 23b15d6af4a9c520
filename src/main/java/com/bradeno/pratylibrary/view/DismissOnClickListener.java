/*
 * The fallback positive-button handler that PopupDialogBuilder installs when neither button was
 * configured. A click just dismisses the builder's dialog, with no caller callback.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissOnClickListener implements View.OnClickListener {

	final PopupDialogBuilder builder;

	DismissOnClickListener(PopupDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		builder.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
