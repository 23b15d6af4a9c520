package com.bradeno.tradedriver.common.ui;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址列表项点击监听器
 */
@NBSInstrumented
class AddressItemDetailListener implements AdapterView.OnItemClickListener {

	AddressItemDetailListener(AddressActivity addressactivity) {
		activity = addressactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		NBSEventTraceEngine.onItemClickEnter(view, i, this);
		// Passes the clicked row view and its position; exceptions are printed and swallowed so
		// the trace exit still runs.
		try {
			activity.onItemViewClick(view, i);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	final AddressActivity activity;
}
