/*
 * Reloads the invoice head list on every refresh; pull-up and pull-down are treated alike because
 * the flag is never read.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJRefreshLayout;

class InvoiceChooseHeadRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final InvoiceChooseHeadActivity activity;

    InvoiceChooseHeadRefreshListener(InvoiceChooseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean pullUpRefresh) {
        activity.loadHeadList();
    }
}
