/*
 * Maps refresh-layout callbacks to loads. A pull from the top (isFooter false) resets page to 1,
 * while a footer load keeps the page already advanced by the last full result.
 */
package com.bradeno.lbc.app.maintenance;

import com.bradeno.view.LJRefreshLayout;

class ComboListRefreshListener implements LJRefreshLayout.OnRefreshListener {
	final ComboListActivity activity;

	ComboListRefreshListener(ComboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(boolean isFooter) {
		if (!isFooter) {
			activity.page = 1;
		}
		activity.loadList();
	}
}
