/*
 * Cancel action for the head delete dialog; its click handler is empty, so choosing cancel runs no
 * code here.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class InvoiceHeadDeleteCancelListener implements View.OnClickListener {
    final InvoiceHeadDeleteClickListener parent;

    InvoiceHeadDeleteCancelListener(InvoiceHeadDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

    }
}
