/*
 * Refresh listener for the record list. A pull-down refresh resets loadOffset to 0 so that page
 * replaces the list. A load-more keeps the offset that RecordResultCallback last advanced.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.view.LJRefreshLayout;

class LoadMoreListener implements LJRefreshLayout.OnRefreshListener {
    final AuthRecordFragment recordFragment;

    LoadMoreListener(AuthRecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) recordFragment.loadOffset = 0;
        recordFragment.loadRecords(isLoadMore, recordFragment.loadOffset);
    }
}
