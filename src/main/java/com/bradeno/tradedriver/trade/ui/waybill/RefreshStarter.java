/*
 * Turns on the refresh indicator of WayBillListFragment's refresh layout. refreshList posts it, so
 * it runs later from the layout's message queue rather than inside the caller.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

class RefreshStarter implements Runnable {

    RefreshStarter(WayBillListFragment wayBillListFragment) {
        this.wayBillListFragment = wayBillListFragment;
    }

    @Override
    public void run() {
        wayBillListFragment.refreshLayout.setRefreshing(true);
    }

    WayBillListFragment wayBillListFragment;

}
