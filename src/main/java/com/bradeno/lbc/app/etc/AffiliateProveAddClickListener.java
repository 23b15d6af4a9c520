/*
 * Click handler for the add action on the affiliate proof screen; each click asks the activity to
 * start an image upload, passing 33.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class AffiliateProveAddClickListener implements View.OnClickListener {
    final InvoiceEditAffiliateProveActivity activity;

    AffiliateProveAddClickListener(InvoiceEditAffiliateProveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startImageUpload(33);
    }
}
