/*
 * Turns the activity's refreshLayout on only while the list is at its very top, so a downward drag
 * elsewhere scrolls the list instead of refreshing.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.widget.AbsListView;

/**
 * Pull-to-refresh only works while the record list is scrolled to its top.
 */
class RecordDetailScrollListener implements AbsListView.OnScrollListener {

    final RecordDetailActivity activity;

    RecordDetailScrollListener(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At top means item 0 is first and its view starts at or below the top padding; an empty
        // list with no child views counts as at top.
        boolean atTop = firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= view.getPaddingTop());
        activity.refreshLayout.setEnabled(atTop);
    }
}
