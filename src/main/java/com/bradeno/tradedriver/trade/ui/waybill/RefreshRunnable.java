/*
 * When run, turns on the refresh indicator of owner.refreshLayout.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

class RefreshRunnable implements Runnable {
    final AttentionFragment owner;

    RefreshRunnable(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
    }
}
