/*
 * The close-button handler for ChoiceGridDialog. Between the trace-engine enter and exit calls it
 * only dismisses the dialog, and it leaves the selected index unchanged.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChoiceDismissListener implements View.OnClickListener {

	final ChoiceGridDialog dialog;

	ChoiceDismissListener(ChoiceGridDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
