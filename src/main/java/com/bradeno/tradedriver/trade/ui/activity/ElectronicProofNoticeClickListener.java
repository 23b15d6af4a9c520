package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

/**
 * "我知道了" on the voucher notice: the notice closes and the driver goes on to the waybill.
 */
class ElectronicProofNoticeClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofNoticeClickListener(ElectronicProofActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWayBillDetail();
    }
}
