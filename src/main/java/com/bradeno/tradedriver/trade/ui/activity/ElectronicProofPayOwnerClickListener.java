package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

/**
 * Pays for the shipper's voucher of a trade that is not dealt yet.
 */
class ElectronicProofPayOwnerClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofPayOwnerClickListener(ElectronicProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A repeated tap is dropped, so one press opens one screen or sends one request.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        activity.openOwnerPay();
    }
}
