/*
 * Records each click on its view with the NBS trace engine and does no other work; the enter and
 * exit calls are paired with nothing between them.
 */
package com.example.ble;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlaceholderClickListener implements View.OnClickListener {

	final MainActivity activity;

	PlaceholderClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}
}
