/*
 * Posted work that reports RESULT_OK to the caller of the affiliate proof activity and closes it;
 * setResult has to come before finish for the result to be delivered.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;

class AffiliateProveResultRunnable implements Runnable {
    final InvoiceEditAffiliateProveActivity activity;

    AffiliateProveResultRunnable(InvoiceEditAffiliateProveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
