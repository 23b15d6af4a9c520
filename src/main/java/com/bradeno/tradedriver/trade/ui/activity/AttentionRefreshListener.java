/*
 * Forwards pull-to-refresh and load-more from the refresh layout to the activity's loadData,
 * passing the current page offset as a string.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.view.LJRefreshLayout;

/**
 * 下拉刷新加载更多回调
 */
class AttentionRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final TradeAttentionConcreteListActivity activity;

    AttentionRefreshListener(TradeAttentionConcreteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        // A pull refresh restarts at offset 0. A load-more keeps the pageIndex that the last full
        // page advanced.
        if (!isLoadMore) {
            activity.pageIndex = 0;
        }
        activity.loadData(isLoadMore, "" + activity.pageIndex);
    }
}
