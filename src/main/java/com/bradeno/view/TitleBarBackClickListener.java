/*
 * Finishes the hosting Activity when the title bar's back control is tapped; a context that is not
 * an Activity makes the tap a no-op. The click is wrapped in NBSEventTraceEngine enter and exit
 * calls.
 */
package com.bradeno.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * click listener for title bar
 *
 */
@NBSInstrumented
class TitleBarBackClickListener implements View.OnClickListener {
	final LJH5TitleBar titleBar;
	final Context context;
	
	TitleBarBackClickListener(LJH5TitleBar bar, Context context) {
		this.titleBar = bar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (this.context instanceof Activity) {
			((Activity)this.context).finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
