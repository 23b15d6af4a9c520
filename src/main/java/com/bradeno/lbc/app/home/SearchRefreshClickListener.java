/*
 * Click handler that only sets SearchActivity's refresh layout refreshing; the search itself is
 * left to whatever refresh callback the layout holds.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchRefreshClickListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchRefreshClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.refreshLayout.setRefreshing(true);
		NBSEventTraceEngine.onClickEventExit();
	}

}
