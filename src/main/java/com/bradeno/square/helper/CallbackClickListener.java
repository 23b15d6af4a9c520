/*
 * Handles the positive button of SquareUiHelper.showActionDialog by running the supplied
 * ActionCallback, or by finishing the Activity when no callback was given.
 */
package com.bradeno.square.helper;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.square.listener.ActionCallback;

@NBSInstrumented
final class CallbackClickListener implements View.OnClickListener {
	final ActionCallback callback;
	final Activity	activity;

	CallbackClickListener(ActionCallback callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// A null callback therefore closes the whole screen rather than only the dialog.
		if (this.callback != null) {
			this.callback.onAction();
		} else {
			this.activity.finish();
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
