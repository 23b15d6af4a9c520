/*
 * Clears the chosen invoice head: the name and its id are both reset to null, and the head row is
 * then given the null name to display.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class AffiliateProveResetClickListener implements View.OnClickListener {
    final InvoiceEditAffiliateProveActivity activity;

    AffiliateProveResetClickListener(InvoiceEditAffiliateProveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.invoiceHead = null;
        activity.invoiceHeadId = null;
        activity.invoiceHeadTable.setContentText(activity.invoiceHead);
    }
}
