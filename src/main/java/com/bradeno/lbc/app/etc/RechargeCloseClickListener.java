/*
 * Click handler that closes the recharge activity with finish and sets no result first.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class RechargeCloseClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeCloseClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
