package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

/**
 * "联系货主 修改": asks for the right to contact the shipper about the voucher.
 */
class ElectronicProofContactClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofContactClickListener(ElectronicProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A repeated tap is dropped, so one press opens one screen or sends one request.
        if (AppUtil.isDoubleClick()) {
            return;
        }
        activity.requestAuthorization();
    }
}
