/*
 * Posted by OwnerWaitPayListFragment.refresh, so the refreshing state is set on a later UI pass,
 * after the offset and scroll position were reset.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

class OwnerRefreshRunnable implements Runnable {
    final OwnerWaitPayListFragment outer;

    OwnerRefreshRunnable(final OwnerWaitPayListFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.refreshLayout.setRefreshing(true);
    }
}
