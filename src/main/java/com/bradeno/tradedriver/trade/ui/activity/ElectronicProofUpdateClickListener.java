package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

/**
 * Sends the edited voucher of a waybill to the server.
 */
class ElectronicProofUpdateClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofUpdateClickListener(ElectronicProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A repeated tap is dropped, so one press opens one screen or sends one request.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        activity.updateProof();
    }
}
