/*
 * Wraps the affiliates refresh layout's setRefreshing(true) in a Runnable, so the call can be
 * scheduled instead of made directly.
 */
package com.bradeno.lbc.app.etc;

class InvoiceAffiliatesRefreshRunnable implements Runnable {
    final InvoiceAffiliatesActivity activity;

    InvoiceAffiliatesRefreshRunnable(InvoiceAffiliatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
