/*
 * Click handler that calls the recharge activity's selectPayMode with false, the counterpart of
 * the select listener.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class RechargeDeselectClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeDeselectClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPayMode(false);
    }
}
