/*
 * Handles pull-to-refresh and load-more on the list screen. A plain refresh resets pageIndex to 1
 * before requesting, while load-more keeps the page index the previous response moved on.
 */
package com.bradeno.lbc.app.merchant;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener implements LJRefreshLayout.OnRefreshListener {
    final GoodsBelongMerchantListActivity activity;

    RefreshListener(GoodsBelongMerchantListActivity param) {
        this.activity = param;
    }

    @Override
    public void onRefresh(boolean loadMore) {
        if(!loadMore){
            activity.pageIndex = 1;
        }
        activity.requestMerchants();
    }
}
