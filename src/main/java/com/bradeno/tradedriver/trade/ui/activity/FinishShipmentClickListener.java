/*
 * On click, logs trade_finish_shipment counts for the whole VALUES_1_TO_2 array, then calls
 * requestProof; the log is written before the request starts.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.utils.IntentKeys;

class FinishShipmentClickListener implements android.view.View.OnClickListener {

    final WayBillDetailActivity activity;

    FinishShipmentClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.logEventCounts("trade_finish_shipment", IntentKeys.VALUES_1_TO_2);
        activity.requestProof();
    }
}
