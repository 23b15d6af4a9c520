/*
 * Passes refreshLayout's refresh and load-more events on GoodsListActivity to loadGoods.
 */
package com.bradeno.lbc.app.goods;

import com.bradeno.view.LJRefreshLayout;

class GoodsListLoadMoreListener implements LJRefreshLayout.OnRefreshListener {

    final GoodsListActivity activity;

    GoodsListLoadMoreListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    @Override
    public void onRefreshStateChanged(boolean isLoadMore) {
        // Pull-to-refresh resets currentPage to 1; load-more leaves it as it is.
        if (!isLoadMore)
            activity.currentPage = 1;
        activity.loadGoods();
    }

}
