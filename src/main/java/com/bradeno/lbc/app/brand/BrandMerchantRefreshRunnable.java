/*
 * Puts the merchant list's refresh layout into the refreshing state when run, so this step can be
 * scheduled as a Runnable.
 */
package com.bradeno.lbc.app.brand;

class BrandMerchantRefreshRunnable implements Runnable {
    final BrandMerchantActivity activity;

    BrandMerchantRefreshRunnable(BrandMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
    }
}
