/*
 * Refresh handler for the waybill list. A pull resets pageOffset to 0 before loading. A load-more
 * keeps the offset that the previous full page advanced, for example 10 after the first page.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class WayBillRefreshListener implements LJRefreshLayout.OnRefreshListener {

    WayBillRefreshListener(WayBillListFragment wayBillListFragment) {
        this.wayBillListFragment = wayBillListFragment;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {
            wayBillListFragment.pageOffset = 0;
        }

        wayBillListFragment.loadWayBills(isLoadMore, wayBillListFragment.pageOffset);
    }

    WayBillListFragment wayBillListFragment;

}
