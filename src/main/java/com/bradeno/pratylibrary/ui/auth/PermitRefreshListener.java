/*
 * Pull-to-refresh resets pageOffset to 0 before loading; load-more keeps the offset
 * PermitHistoryCallback advanced. isLoadingMore is passed on as loadRecords' refresh flag.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.view.LJRefreshLayout;

class PermitRefreshListener implements LJRefreshLayout.OnRefreshListener {

    final DrivingPermitHistoryFragment fragment;

    PermitRefreshListener(DrivingPermitHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isLoadingMore) {
        if (!isLoadingMore) {
            fragment.pageOffset = 0;
        }
        fragment.loadRecords(isLoadingMore, fragment.pageOffset);
    }
}
