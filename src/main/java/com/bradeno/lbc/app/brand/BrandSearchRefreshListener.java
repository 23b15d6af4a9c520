/*
 * Handles the search screen's refresh callback by calling search(16) on the activity. A next-page
 * load keeps the current pageNo.
 */
package com.bradeno.lbc.app.brand;

import com.bradeno.view.LJRefreshLayout;

class BrandSearchRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final BrandMerchantSearchActivity activity;

    BrandSearchRefreshListener(BrandMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean loadMore) {
        // a fresh pull starts again from the first page
        if(!loadMore) {
            this.activity.pageNo = 1;
        }

        this.activity.search(16);
    }
}
