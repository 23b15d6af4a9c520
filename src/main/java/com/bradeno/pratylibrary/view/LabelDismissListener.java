/*
 * The close-button handler for LabelGridDialog. Between the trace-engine enter and exit calls it
 * only dismisses the dialog, and the selected index is left as it was.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LabelDismissListener implements View.OnClickListener {

	final LabelGridDialog dialog;

	LabelDismissListener(LabelGridDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
