/*
 * Puts ShippingAddressActivity's refreshLayout into its refreshing state when run.
 * ShippingAddressListCallback clears that state when a reply arrives.
 */
package com.bradeno.pratylibrary.ui;

class ShippingAddressRefreshRunnable implements Runnable {
    final ShippingAddressActivity activity;

    ShippingAddressRefreshRunnable(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
    }
}
