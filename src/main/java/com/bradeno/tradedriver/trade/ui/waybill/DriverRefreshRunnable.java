/*
 * Posted by DriverWaitLoadListFragment.refresh, so the refresh layout is put into its refreshing
 * state on a later UI pass, after the offset and scroll position were reset.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

class DriverRefreshRunnable implements Runnable {
    final DriverWaitLoadListFragment outer;

    DriverRefreshRunnable(final DriverWaitLoadListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.refreshLayout.setRefreshing(true);
    }
}
