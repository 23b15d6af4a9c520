/*
 * Pull-down refresh resets the activity's page to 1 before loading. Load-more keeps the current
 * page value, so loadMerchants requests whatever page the activity has reached.
 */
package com.bradeno.lbc.app.common;

import com.bradeno.view.LJRefreshLayout;

/**
 * 上下拉
 */
class PickGoodsRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final PickGoodsAddressListActivity activity;

    PickGoodsRefreshListener(PickGoodsAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {
            activity.page = 1;
        }
        activity.loadMerchants();
    }
}
