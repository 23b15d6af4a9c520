package com.bradeno.tradedriver.trade.ui;

import com.bradeno.view.MyListView;

/**
 * The goods list came to rest on its last row: unless a page is loading or all of the route's goods
 * are shown, the next page (10 goods) is asked for.
 */
class ListLoadMoreListener implements MyListView.OnLoadMoreListener {

    final GoodsAttentionListActivity activity;

    ListLoadMoreListener(GoodsAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.isLoading || activity.goodsList.size() >= activity.loadCount) {
            return;
        }
        activity.isLoading = true;
        activity.pageIndex++;
        activity.skipCount = activity.goodsList.size();
        activity.requestGoods(activity.fromProvince, activity.fromCity, activity.fromRegion, activity.toProvince,
                activity.toCity, activity.toRegion, activity.skipCount + "");
    }
}
