/*
 * Click handler that only puts the head list's refresh layout into its refreshing state; it
 * requests no data itself.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class InvoiceHeadRefreshClickListener implements View.OnClickListener {
    final InvoiceManageHeadActivity activity;

    InvoiceHeadRefreshClickListener(InvoiceManageHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.setRefreshing(true);
    }
}
