/*
 * Click handler that only sets ServiceStationListActivity's refresh layout refreshing, leaving any
 * reload to the refresh callback the layout holds, with the NBS trace calls around it.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceStationRefreshClickListener implements View.OnClickListener {

	private final ServiceStationListActivity activity;

	ServiceStationRefreshClickListener(ServiceStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.refreshLayout.setRefreshing(true);
		NBSEventTraceEngine.onClickEventExit();
	}

}
