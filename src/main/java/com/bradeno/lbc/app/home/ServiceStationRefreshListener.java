/*
 * Refresh callback for the service station list: a full refresh rewinds pageIndex to 1, a
 * load-more leaves it, then requestMerchants() loads the page.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.view.LJRefreshLayout;

class ServiceStationRefreshListener implements LJRefreshLayout.OnRefreshListener {

	private final ServiceStationListActivity activity;

	ServiceStationRefreshListener(ServiceStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(boolean isLoadMore) {
		if (!isLoadMore) {
			activity.pageIndex = 1;
		}
		activity.requestMerchants();
	}

}
