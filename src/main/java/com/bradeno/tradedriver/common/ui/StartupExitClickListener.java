/*
 * Finishes StartupActivity and then ends the whole process with System.exit(0), so the click
 * closes the app rather than just the screen.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StartupExitClickListener implements View.OnClickListener {

	StartupExitClickListener(StartupActivity startupActivity) {
		activity = startupActivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.finish();
		System.exit(0);
		NBSEventTraceEngine.onClickEventExit();
	}

	final StartupActivity activity;
}
