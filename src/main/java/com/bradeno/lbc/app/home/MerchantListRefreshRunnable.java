/*
 * Sets MerchantListActivity's refresh layout to refreshing when run, so that change can be posted
 * or scheduled as a Runnable.
 */
package com.bradeno.lbc.app.home;

/**
 * 更新
 */
class MerchantListRefreshRunnable implements Runnable {
    final MerchantListActivity activity;

    MerchantListRefreshRunnable(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
