package com.bradeno.lbc.app.order;

import com.bradeno.view.LJRefreshLayout;

/**
 * Pull-to-refresh handler for CouponListActivity that reloads whichever list is active. isLoadMore
 * is ignored, so a load-more gesture also triggers a full request.
 */
class CouponListRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final CouponListActivity activity;

    CouponListRefreshListener(CouponListActivity couponListActivity) {
        this.activity = couponListActivity;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (this.activity.isChooseCoupon) {
            this.activity.requestCoupons();
        } else {
            this.activity.requestRedPackets();
        }
    }
}
