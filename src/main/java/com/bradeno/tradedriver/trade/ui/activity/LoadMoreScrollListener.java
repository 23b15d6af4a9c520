/*
 * Loads the next batch of the party's goods when the list comes to rest with its last row in view
 * and the server's total says more remain.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.widget.AbsListView;

/**
 * 实现滑动ListView下拉页面自动加载
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final PartyInfoDetailActivity activity;

    LoadMoreScrollListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = this.activity.goodsAdapter.getCount() - 1;
        // Both values are adapter indexes; with 20 items and one header, count is 19, and the end
        // is reached when getLastVisiblePosition returns 20, since 20 - 1 = 19.
        int view_visible = this.activity.publishingGoodsList.getLastVisiblePosition() - this.activity.publishingGoodsList.getHeaderViewsCount();
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
            if (count == view_visible) {// 说明已经滑动到了末端
                // This check uses the raw last visible position, headers included; with a total of
                // 25, position 20 allows a load and position 25 does not.
                if (this.activity.publishingGoodsList.getLastVisiblePosition() < this.activity.loadCount) {
                    // An empty adapter never pages, so an empty first result cannot trigger
                    // further loads.
                    if (!this.activity.goodsAdapter.isEmpty()) {
                        // pageNumber advances by 10 per load, so it counts items rather than pages:
                        // 0, 10, 20.
                        this.activity.pageNumber += 10;
                        this.activity.loadGoodsList(this.activity.partyId);
                    }
                }
            }
        }
    }

}
