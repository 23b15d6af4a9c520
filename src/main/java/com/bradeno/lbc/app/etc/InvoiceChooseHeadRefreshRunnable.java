/*
 * Puts the invoice head chooser's refresh layout into refreshing when run, so the refresh can be
 * posted for later.
 */
package com.bradeno.lbc.app.etc;

class InvoiceChooseHeadRefreshRunnable implements Runnable {
    final InvoiceChooseHeadActivity activity;

    InvoiceChooseHeadRefreshRunnable(InvoiceChooseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
