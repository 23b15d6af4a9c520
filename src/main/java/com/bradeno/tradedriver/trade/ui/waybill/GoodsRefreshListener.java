/*
 * Pull-to-refresh listener for the goods list. A fresh pull resets pageOffset to 0, while
 * load-more keeps it; the mode is stored in loadingMore before the page at the current offset is
 * requested.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class GoodsRefreshListener implements LJRefreshLayout.OnRefreshListener {

    final GoodsHomeFragment goodsFragment;

    GoodsRefreshListener(GoodsHomeFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {
            goodsFragment.pageOffset = 0;
        }
        goodsFragment.loadingMore = isLoadMore;
        goodsFragment.requestGoodsPage(goodsFragment.pageOffset);
    }
}
