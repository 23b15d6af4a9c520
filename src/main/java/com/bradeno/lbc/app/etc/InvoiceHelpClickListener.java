/*
 * Opens the billing help page through the activity's openWebPage. The address is built by
 * appending a fixed page path and a title query to ApiConfig.staticUrl.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.bradeno.lbc.http.ApiConfig;

class InvoiceHelpClickListener implements View.OnClickListener {
    final InvoiceManageActivity activity;

    InvoiceHelpClickListener(InvoiceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = ApiConfig.staticUrl + "h5/view/p_etcHelpBilling.html?title=开票说明";
        activity.openWebPage(url);
    }
}
