/*
 * Runnable that, when run, puts the invoice records refresh layout into its refreshing state.
 */
package com.bradeno.lbc.app.etc;

class InvoiceRecordsRefreshRunnable implements Runnable {
    final InvoiceRecordsActivity activity;

    InvoiceRecordsRefreshRunnable(InvoiceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
