/*
 * Runnable that sets the service station list's refresh layout refreshing, so a refresh can be
 * started from a posted task.
 */
package com.bradeno.lbc.app.home;

class ServiceStationRefreshRunnable implements Runnable {

	private final ServiceStationListActivity activity;

	ServiceStationRefreshRunnable(ServiceStationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
	}

}
