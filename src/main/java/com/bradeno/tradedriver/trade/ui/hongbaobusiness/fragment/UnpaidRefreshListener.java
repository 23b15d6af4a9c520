/*
 * Refresh callback for UnpaidVipFragment. A pull-down (push false) resets pageOffset to 0, a
 * load-more keeps it, and both request "waitpaylist".
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.fragment;

import com.bradeno.view.LJRefreshLayout;

class UnpaidRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final UnpaidVipFragment fragment;

    UnpaidRefreshListener(UnpaidVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean push) {
        if (!push) {
            fragment.pageOffset = 0;
        }
        // This flag tells showVipEntities whether to append the rows or replace them.
        fragment.refreshing = push;
        fragment.loadPage("waitpaylist", fragment.pageOffset);
    }
}
