/*
 * Click handler that puts the records list's refresh layout into its refreshing state; it requests
 * no records itself.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class InvoiceRecordsRefreshClickListener implements View.OnClickListener {
    final InvoiceRecordsActivity activity;

    InvoiceRecordsRefreshClickListener(InvoiceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.setRefreshing(true);
    }
}
