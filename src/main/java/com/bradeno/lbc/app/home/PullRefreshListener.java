/*
 * Refresh listener for MerchantListActivity. A pull-down resets pageNumber to 1, and both
 * directions then call requestMerchants.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.view.LJRefreshLayout;

class PullRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final MerchantListActivity activity;

    PullRefreshListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isPullUp) {
        // On a pull-up the page number is left as it is, so the request continues from the page
        // already reached.
        if (!isPullUp) {
            activity.pageNumber = 1;
        }
        activity.requestMerchants();
    }
}
