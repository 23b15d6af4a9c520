package com.bradeno.lbc.app.order;

/**
 * Runnable that switches the coupon list's refresh layout into its refreshing state when it runs.
 */
class CouponListRefreshTask implements Runnable {
    final CouponListActivity activity;

    CouponListRefreshTask(CouponListActivity couponListActivity) {
        this.activity = couponListActivity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
    }
}
