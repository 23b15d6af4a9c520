/*
 * Each tap calls loadDetail once; unlike the proof listeners, there is no AppUtil.isDoubleClick
 * guard.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

/**
 * Tapping reloads the waybill detail through loadDetail.
 */
class DetailActionClickListener2 implements android.view.View.OnClickListener {

    final WayBillDetailActivity activity;

    DetailActionClickListener2(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail();
    }
}
