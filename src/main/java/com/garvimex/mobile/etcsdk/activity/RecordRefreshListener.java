/*
 * On a pull-to-refresh, clears the activity's record list before calling loadRecords, so the
 * reload starts from an empty list.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecordDetailActivity activity;

    RecordRefreshListener(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.records.clear();
        this.activity.loadRecords();
    }
}
