package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

/**
 * Confirms the driver's own voucher that the shipper has not confirmed yet.
 */
class ElectronicProofConfirmOwnerClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofConfirmOwnerClickListener(ElectronicProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A repeated tap is dropped, so one press opens one screen or sends one request.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        activity.confirmProof();
    }
}
