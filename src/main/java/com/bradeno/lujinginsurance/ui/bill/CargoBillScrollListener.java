/*
 * Detects when the cargo bill list stops scrolling on its last bill. It then either adds the
 * loading footer and requests the next page, or shows a no-more-data toast once noMoreData is set.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.widget.AbsListView;

class CargoBillScrollListener implements AbsListView.OnScrollListener {
    final CargoBillFragment fragment;

    CargoBillScrollListener(CargoBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动到底部
        int itemsLastIndex = fragment.adapter.getCount() - 1;
        int lastIndex = itemsLastIndex;
        // Checking only when scrolling becomes idle keeps loads from firing during a fling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastIndex == fragment.lastVisiblePosition) {
            if (fragment.noMoreData) {
                fragment.showToast("没有更多数据了");
            } else {
                fragment.listView.addFooterView(fragment.footerView, null, false);
                fragment.loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The second minus one turns a list position into an adapter index, matching the position
        // - 1 offset in the item click listener: first 0 and 11 visible rows give 9, the last
        // index of a 10-item adapter.
        fragment.lastVisiblePosition = firstVisibleItem + visibleItemCount - 1 - 1;
    }
}
