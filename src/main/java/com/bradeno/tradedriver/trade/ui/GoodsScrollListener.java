/*
 * Scroll listener that passes both scroll callbacks unchanged to the activity's goodsListView, so
 * that view receives the scrolling even though this object is the one registered.
 */
package com.bradeno.tradedriver.trade.ui;

import android.widget.AbsListView;

/** Hands the goods list's scrolling to the list itself, which tells its load-more listener. */
class GoodsScrollListener implements AbsListView.OnScrollListener {

    final GoodsAttentionListActivity activity;

    GoodsScrollListener(GoodsAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Passing the state change on is how the list learns it has come to rest, which is when
        // its load-more check runs.
        activity.goodsListView.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.goodsListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
