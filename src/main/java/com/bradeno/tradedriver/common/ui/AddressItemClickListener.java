package com.bradeno.tradedriver.common.ui;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	AddressItemClickListener(AddressActivity addressactivity) {
		activity = addressactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		NBSEventTraceEngine.onItemClickEnter(view, i, this);
		// Exceptions from the row handler are printed and swallowed, so the trace exit call still
		// runs.
		try {
			AddressActivity.handleItemClick(activity, i);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	final AddressActivity activity;
}
