/*
 * Routes refresh gestures on the history list to the activity's page loader, choosing between
 * reloading from the start and appending the next page.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import com.bradeno.view.LJRefreshLayout;

class HistoryRefreshListener implements LJRefreshLayout.OnRefreshListener {

    final TradeSignedHistoryListActivity activity;
    HistoryRefreshListener(TradeSignedHistoryListActivity activity) {
    	this.activity = activity;
	}
	@Override
    public void onRefresh(boolean isLoadMore) {
        // A plain refresh restarts at offset 0, while load-more keeps whatever offset the activity
        // currently holds.
        if (!isLoadMore)
            activity.pageOffset = 0;
        activity.appendMode = isLoadMore;
        activity.loadPage(activity.pageOffset);
    }
}
