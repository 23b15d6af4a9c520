/*
 * Pull-to-refresh handler for AttentionListActivity: a full refresh rewinds pageIndex to 1, a
 * load-more leaves it as it is, and both then request favorites.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.view.LJRefreshLayout;

class AttentionListRefreshListener implements LJRefreshLayout.OnRefreshListener {

	private final AttentionListActivity activity;

	AttentionListRefreshListener(AttentionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(boolean isLoadMore) {
		if (!isLoadMore) {
			activity.pageIndex = 1;
		}
		activity.requestFavorites();
	}

}
