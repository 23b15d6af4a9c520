/*
 * Refresh callback for PaidVipFragment. A pull-down (push false) restarts paging at offset 0, a
 * load-more keeps the current offset, and both request "paylist".
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment;

import com.bradeno.view.LJRefreshLayout;

class PaidRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final PaidVipFragment fragment;

    PaidRefreshListener(PaidVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean push) {
        if (!push) {
            fragment.pageOffset = 0;
        }
        // This flag tells showVipList whether to append the rows or replace them.
        fragment.refreshing = push;
        fragment.loadPage("paylist", fragment.pageOffset);
    }
}
