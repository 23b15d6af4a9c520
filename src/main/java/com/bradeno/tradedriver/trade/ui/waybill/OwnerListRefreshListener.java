/*
 * Turns pull-to-refresh and load-more gestures into waybill list requests on
 * OwnerWaitPayListFragment. A plain refresh resets pageOffset to 0 first. Load-more reuses the
 * offset that the last full page advanced.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class OwnerListRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final OwnerWaitPayListFragment outer;

    OwnerListRefreshListener(final OwnerWaitPayListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {// 刷新
            outer.pageOffset = 0;
        }
        outer.loadWaybills(isLoadMore, outer.pageOffset);
    }
}
