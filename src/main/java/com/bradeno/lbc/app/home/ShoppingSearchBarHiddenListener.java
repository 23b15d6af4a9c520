/*
 * Load-more callback for ShoppingActivity's list: each trigger calls loadBrandZones with
 * REQUEST_BRAND_ZONE, and any paging is left to the activity.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.lbc.app.home.view.SearchBarHiddenListView;

class ShoppingSearchBarHiddenListener implements SearchBarHiddenListView.OnLoadMoreListener {

	private final ShoppingActivity activity;

	ShoppingSearchBarHiddenListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadBrandZones(ShoppingActivity.REQUEST_BRAND_ZONE);
	}

}
