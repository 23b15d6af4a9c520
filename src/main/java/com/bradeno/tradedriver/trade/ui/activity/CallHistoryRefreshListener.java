/*
 * Turns a refresh gesture into a page request. A false flag resets the activity to page 0, and the
 * flag is stored on the activity before the current page is requested.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.view.LJRefreshLayout;

/**
 * Call history pull-to-refresh listener
 */
class CallHistoryRefreshListener implements LJRefreshLayout.OnRefreshListener {

    private final CallHistoryListActivity activity;

    CallHistoryRefreshListener(CallHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean refreshing) {
        if (!refreshing) {
            // Down-pull refresh
            activity.pageIndex = 0;
        }
        activity.refreshing = refreshing;
        // This reads pageIndex after the reset, so a pull-down always asks for page 0.
        activity.requestPage(activity.pageIndex);
    }
}
