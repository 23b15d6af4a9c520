/*
 * The negative-button handler for PopupDialogBuilder. It runs the caller's listener if one was
 * given, then always dismisses the builder's dialog.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {

	final PopupDialogBuilder builder;
	final View.OnClickListener listener;

	CancelClickListener(PopupDialogBuilder builder, View.OnClickListener listener) {
		this.builder = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (listener != null) {
			listener.onClick(v);
		}
		// Dismissal comes after the caller's listener, so that listener still runs while the
		// dialog is showing.
		builder.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
