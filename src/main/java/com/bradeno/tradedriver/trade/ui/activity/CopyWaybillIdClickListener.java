/*
 * On click, passes the detail activity's identifyText to TradeUtil.showIdentityAuthTip; the field
 * is read at click time, not at construction.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.tradedriver.trade.utils.TradeUtil;

class CopyWaybillIdClickListener implements android.view.View.OnClickListener {

    final WayBillDetailActivity activity;

    CopyWaybillIdClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TradeUtil.showIdentityAuthTip(activity.identifyText);
    }
}
