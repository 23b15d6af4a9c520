/*
 * Reloads ShippingAddressActivity's addresses each time its LJRefreshLayout reports a refresh.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.view.LJRefreshLayout;

class ShippingAddressRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final ShippingAddressActivity activity;

    ShippingAddressRefreshListener(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override // com.bradeno.view.LJRefreshLayout.OnRefreshListener
    public void onRefresh(boolean z) {
        // The boolean argument is not read, so each refresh triggers loadAddresses.
        this.activity.loadAddresses();
    }
}
