/*
 * The positive-button handler for PopupDialogBuilder. It only forwards the click to the caller's
 * listener and, unlike the negative button, does not dismiss. Closing the dialog is left to that
 * listener or to PopupDialogBuilder.dismiss.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {

	final PopupDialogBuilder builder;
	final View.OnClickListener listener;

	ConfirmClickListener(PopupDialogBuilder builder, View.OnClickListener listener) {
		this.builder = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (listener != null) {
			listener.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
