/*
 * Click handler that only closes the DialogBuilder's dialog between NBSEventTraceEngine enter and
 * exit calls; updateButtons puts it on the default confirm button when no confirm or cancel button
 * was set.
 */
package com.bradeno.lbc.app.etc.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
	final DialogBuilder dialogBuilder;

	DismissClickListener(DialogBuilder dialogBuilder) {
		this.dialogBuilder = dialogBuilder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialogBuilder.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
