/*
 * Passes a tapped list position, together with the activity, to the static
 * AddressActivity.handleItemClick. The call sits between NBSEventTraceEngine item-click enter and
 * exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	AddressItemClickListener(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Exceptions from the handler are printed rather than rethrown, so onItemClickExit is
		// still reached.
		try {
			AddressActivity.handleItemClick(activity, position);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	final AddressActivity activity;
}
