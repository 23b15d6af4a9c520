/*
 * Reloads the address list of SelectAddressActivity each time its LJRefreshLayout reports a
 * refresh.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.view.LJRefreshLayout;

class SelectAddressRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final SelectAddressActivity activity;

    SelectAddressRefreshListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    @Override // com.bradeno.view.LJRefreshLayout.OnRefreshListener
    public void onRefresh(boolean z) {
        // The boolean argument is not read, so every refresh calls loadAddresses.
        this.activity.loadAddresses();
    }
}
