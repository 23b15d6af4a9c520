/*
 * Handles pull events: when isRefreshing is false the index resets to 0 to reload the first page,
 * otherwise the current pageIndex is loaded; the mode is stored in refreshing.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener implements LJRefreshLayout.OnRefreshListener {
    final FriendDetailFragment fragment;

    RefreshListener(FriendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isRefreshing) {
        if (!isRefreshing){
            fragment.pageIndex = 0;
        }
        fragment.refreshing = isRefreshing;
        fragment.loadPage(fragment.pageIndex);
    }
}
