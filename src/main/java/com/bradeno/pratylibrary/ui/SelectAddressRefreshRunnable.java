/*
 * Puts SelectAddressActivity's refreshLayout into its refreshing state when run.
 * ShippingAddressLoadCallback clears that state.
 */
package com.bradeno.pratylibrary.ui;

class SelectAddressRefreshRunnable implements Runnable {
    final SelectAddressActivity activity;

    SelectAddressRefreshRunnable(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.refreshLayout.setRefreshing(true);
    }
}
