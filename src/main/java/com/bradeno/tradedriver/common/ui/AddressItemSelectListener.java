package com.bradeno.tradedriver.common.ui;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressItemSelectListener implements AdapterView.OnItemClickListener {

	AddressItemSelectListener(AddressActivity addressactivity) {
		activity = addressactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		NBSEventTraceEngine.onItemClickEnter(view, i, this);
		// Exceptions from the select handler are printed and swallowed, so the trace exit call
		// still runs.
		try {
			AddressActivity.handleItemSelect(activity, i);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	final AddressActivity activity;
}
