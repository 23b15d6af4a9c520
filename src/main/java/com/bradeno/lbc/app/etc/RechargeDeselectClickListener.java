package com.bradeno.lbc.app.etc;

import android.view.View;

class RechargeDeselectClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeDeselectClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // updateSelection runs after the flag is cleared, so it sees the new value.
        activity.setAmountSelected(false);
        activity.updateSelection();
    }
}
