/*
 * Click handler that calls the recharge activity's selectPayMode with true, the counterpart of the
 * deselect listener.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class RechargeSelectClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeSelectClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectPayMode(true);
    }
}
