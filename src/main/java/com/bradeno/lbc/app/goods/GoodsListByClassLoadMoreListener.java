/*
 * Passes refreshLayout's refresh and load-more events on to loadGoodsList.
 */
package com.bradeno.lbc.app.goods;

import com.bradeno.view.LJRefreshLayout;

class GoodsListByClassLoadMoreListener implements LJRefreshLayout.OnRefreshListener {

    final GoodsListByClassActivity activity;

    GoodsListByClassLoadMoreListener(GoodsListByClassActivity goodsListByClassActivity) {
        activity = goodsListByClassActivity;
    }

    @Override
    public void onRefreshStateChanged(boolean isLoadMore) {
        // A pull-to-refresh restarts from page 1; a load-more keeps pageIndex as it stands.
        if (!isLoadMore)
            activity.pageIndex = 1;
        activity.loadGoodsList();
    }

}
