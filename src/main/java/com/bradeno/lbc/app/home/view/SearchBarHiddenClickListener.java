/*
 * Turns a tap on the hidden search bar into an onPull call on the list view's pull listener,
 * between click tracing enter and exit calls.
 */
package com.bradeno.lbc.app.home.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchBarHiddenClickListener implements View.OnClickListener {
	final SearchBarHiddenListView listView;

	SearchBarHiddenClickListener(SearchBarHiddenListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// With no pull listener set, the click does nothing beyond tracing.
		if (listView.pullListener != null) {
			listView.pullListener.onPull();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
