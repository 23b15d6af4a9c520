/*
 * Reloads the affiliates list on every refresh; the pull-up flag is ignored, so both directions
 * run the same full load.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJRefreshLayout;

class InvoiceAffiliatesRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final InvoiceAffiliatesActivity activity;

    InvoiceAffiliatesRefreshListener(InvoiceAffiliatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean pullUpRefresh) {
        activity.loadAffiliates();
    }
}
