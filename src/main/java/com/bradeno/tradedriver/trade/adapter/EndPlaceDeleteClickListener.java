/*
 * Reads the row index that EndPlaceAdapter stored as an Integer tag on the clicked delete icon and
 * passes it to the adapter's IndexCallback.onProgress.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EndPlaceDeleteClickListener implements android.view.View.OnClickListener {
	final EndPlaceAdapter adapter;

	EndPlaceDeleteClickListener(EndPlaceAdapter endplaceadapter) {
		adapter = endplaceadapter;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// A tag that is missing or not an Integer fails at this cast.
		int i = ((Integer) view.getTag()).intValue();
		adapter.listener.onProgress(i);
		NBSEventTraceEngine.onClickEventExit();
	}
}
