/*
 * Load-more listener for RecommendedMerchantsActivity's search-bar list. Each load-more event
 * simply calls the activity's requestMerchants.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.lbc.app.home.view.SearchBarHiddenListView;

class RecommendedSearchListener implements SearchBarHiddenListView.OnLoadMoreListener {
    final RecommendedMerchantsActivity activity;

    RecommendedSearchListener(RecommendedMerchantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.requestMerchants();
    }
}
