/*
 * Runnable that, when run, switches on the refresh indicator of the held activity's refreshLayout.
 */
package com.bradeno.lbc.app.etc;

class ChooseEtcCardRefreshTask implements Runnable {
	final ChooseEtcCardActivity activity;

	ChooseEtcCardRefreshTask(ChooseEtcCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
	}
}
