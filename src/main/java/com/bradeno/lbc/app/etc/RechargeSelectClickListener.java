package com.bradeno.lbc.app.etc;

import android.view.View;

class RechargeSelectClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeSelectClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // updateSelection runs after the flag is set, so it sees the new value.
        activity.setAmountSelected(true);
        activity.updateSelection();
    }
}
