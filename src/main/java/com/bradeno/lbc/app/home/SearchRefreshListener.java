/*
 * Refresh callback for search: a full refresh resets pageIndex to 1, then searchType chooses shops
 * (1) or goods (2).
 */
package com.bradeno.lbc.app.home;

import com.bradeno.view.LJRefreshLayout;

class SearchRefreshListener implements LJRefreshLayout.OnRefreshListener {

	private final SearchActivity activity;

	SearchRefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(boolean isLoadMore) {
		if (!isLoadMore) {
			activity.pageIndex = 1;
		}
		// Any other searchType value sends no request.
		if (activity.searchType == 1) { // 店铺
			activity.searchShops();
		} else if (activity.searchType == 2) { // 商品
			activity.searchGoods();
		}
	}

}
