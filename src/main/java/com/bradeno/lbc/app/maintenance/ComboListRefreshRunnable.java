/*
 * Puts the combo list's refresh layout into its refreshing state; ComboListActivity posts it from
 * onCreate.
 */
package com.bradeno.lbc.app.maintenance;

class ComboListRefreshRunnable implements Runnable {
	final ComboListActivity activity;

	ComboListRefreshRunnable(ComboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
	}
}
