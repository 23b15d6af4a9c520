/*
 * Refresh listener for the invoice head list that treats a plain refresh and a load-more the same
 * way, calling requestHeads for both.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJRefreshLayout;

class InvoiceHeadRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final InvoiceManageHeadActivity activity;

    InvoiceHeadRefreshListener(InvoiceManageHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        activity.requestHeads();
    }
}
