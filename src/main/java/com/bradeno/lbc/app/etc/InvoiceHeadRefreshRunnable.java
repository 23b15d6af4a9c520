/*
 * Runnable that, when run, puts the head list's refresh layout into its refreshing state.
 */
package com.bradeno.lbc.app.etc;

class InvoiceHeadRefreshRunnable implements Runnable {
    final InvoiceManageHeadActivity activity;

    InvoiceHeadRefreshRunnable(InvoiceManageHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
