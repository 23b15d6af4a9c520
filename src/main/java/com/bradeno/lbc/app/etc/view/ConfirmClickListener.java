/*
 * Click handler for the confirm button of a DialogBuilder dialog: it calls the caller's listener
 * if there is one, then closes the builder's dialog, all between NBSEventTraceEngine enter and
 * exit calls.
 */
package com.bradeno.lbc.app.etc.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
	final DialogBuilder dialogBuilder;
	final View.OnClickListener listener;

	ConfirmClickListener(DialogBuilder dialogBuilder, View.OnClickListener listener) {
		this.dialogBuilder = dialogBuilder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 判断是否设置了自定义监听器
		if (listener != null) {
			listener.onClick(v);
		}

		// The dialog closes even when no listener was given; it is read at click time, so it is
		// the dialog created by the latest build().
		dialogBuilder.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
