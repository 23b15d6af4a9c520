package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

/**
 * The freight row of the voucher: opens the amount keypad for the freight.
 */
class ElectronicProofFreightClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofFreightClickListener(ElectronicProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A repeated tap is dropped, so one press opens one screen or sends one request.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        activity.openFreightInput();
    }
}
