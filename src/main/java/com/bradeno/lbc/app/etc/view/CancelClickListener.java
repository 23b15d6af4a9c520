/*
 * Click handler for the cancel button of a DialogBuilder dialog: it runs the caller's listener
 * when one was given, then closes the builder's dialog, inside NBSEventTraceEngine enter and exit
 * calls.
 */
package com.bradeno.lbc.app.etc.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
	final DialogBuilder dialogBuilder;
	final View.OnClickListener listener;

	CancelClickListener(DialogBuilder dialogBuilder, View.OnClickListener listener) {
		this.dialogBuilder = dialogBuilder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// 判断是否设置自定义监听器
		if (listener != null) {
			listener.onClick(v);
		}
		// Dismiss comes after the custom listener; if that listener throws, neither the dismiss
		// nor the exit trace call runs.
		dialogBuilder.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
