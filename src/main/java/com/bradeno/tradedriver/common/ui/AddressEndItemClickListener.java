package com.bradeno.tradedriver.common.ui;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressEndItemClickListener implements AdapterView.OnItemClickListener {

	AddressEndItemClickListener(
			AddressEndActivity addressendactivity) {
		activity = addressendactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		NBSEventTraceEngine.onItemClickEnter(view, i, this);
		// Any exception from the handler is dropped without logging; the trace exit call still
		// runs.
		try {
			activity.onProvinceSelected(i);
		} catch (Exception exception) {
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	final AddressEndActivity activity;
}
