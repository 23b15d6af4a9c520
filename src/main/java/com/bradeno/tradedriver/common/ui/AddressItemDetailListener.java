/*
 * Hands both the clicked row view and its position to the activity's onItemViewClick, so the
 * handler receives the row itself as well as its index. The call sits between NBSEventTraceEngine
 * enter and exit calls.
 */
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

	AddressItemDetailListener(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Exceptions are printed and not rethrown, so the trace exit call below still runs.
		try {
			activity.onItemViewClick(view, position);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	final AddressActivity activity;
}
