/*
 * Forwards a tapped list position to the activity's onCitySelected. The call sits between
 * NBSEventTraceEngine item-click enter and exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressEndItemEditListener implements AdapterView.OnItemClickListener {

	AddressEndItemEditListener(
			AddressEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Any exception from the selection handler is caught and dropped, so onItemClickExit below
		// still runs.
		try {
			activity.onCitySelected(position);
		} catch (Exception exception) {
		}
		NBSEventTraceEngine.onItemClickExit();
	}

	final AddressEndActivity activity;
}
