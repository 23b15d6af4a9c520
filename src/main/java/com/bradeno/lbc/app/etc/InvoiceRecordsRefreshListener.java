/*
 * Refresh listener for the invoice records list that ignores isLoadMore and calls requestRecords
 * for both a refresh and a load-more.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJRefreshLayout;

class InvoiceRecordsRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final InvoiceRecordsActivity activity;

    InvoiceRecordsRefreshListener(InvoiceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        activity.requestRecords();
    }
}
