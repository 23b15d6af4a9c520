/*
 * Routes the merchant list's refresh callback to loadMerchants, passing loadMore through so the
 * activity can tell a fresh pull from a next-page load.
 */
package com.bradeno.lbc.app.brand;

import com.bradeno.view.LJRefreshLayout;

class BrandMerchantRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final BrandMerchantActivity activity;

    BrandMerchantRefreshListener(BrandMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean loadMore) {
        this.activity.loadMerchants(loadMore);
    }
}
