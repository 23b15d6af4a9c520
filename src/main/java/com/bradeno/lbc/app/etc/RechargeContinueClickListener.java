/*
 * Continue button of the code 802 dialog; it goes back to the recharge activity and calls
 * checkCardAndSubmit.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class RechargeContinueClickListener implements View.OnClickListener {
    final RechargeAuthCallback parent;

    RechargeContinueClickListener(RechargeAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.checkCardAndSubmit();
    }
}
