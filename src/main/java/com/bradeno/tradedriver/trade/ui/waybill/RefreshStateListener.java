/*
 * Refresh handler for the nearby-goods list. A pull resets pageIndex to 0. In both cases it then
 * stores the load-more flag and loads goods for the current pageIndex.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class RefreshStateListener implements LJRefreshLayout.OnRefreshListener {

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {

            nearbyGoodsFragment.pageIndex = 0;
        }

        nearbyGoodsFragment.loadMore = isLoadMore;
        nearbyGoodsFragment.loadGoods(nearbyGoodsFragment.pageIndex);
    }

    RefreshStateListener(NearbyGoodsFragment nearbyGoodsFragment) {
        this.nearbyGoodsFragment = nearbyGoodsFragment;
    }

    NearbyGoodsFragment nearbyGoodsFragment;

}
