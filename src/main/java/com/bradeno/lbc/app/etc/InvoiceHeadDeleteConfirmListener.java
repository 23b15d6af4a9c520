/*
 * Runs when the deletion of an invoice head is confirmed; it calls the editor activity's reserved
 * method through the parent click listener.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class InvoiceHeadDeleteConfirmListener implements View.OnClickListener {
    final InvoiceHeadDeleteClickListener parent;

    InvoiceHeadDeleteConfirmListener(InvoiceHeadDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.reserved();
    }
}
