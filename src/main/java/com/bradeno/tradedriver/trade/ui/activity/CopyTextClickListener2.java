/*
 * On click, passes the detail activity's identifyText and the text fixed at construction to
 * TradeUtil.showAuthTip; a new listener is needed for different text.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.tradedriver.trade.utils.TradeUtil;

class CopyTextClickListener2 implements android.view.View.OnClickListener {

    final WayBillDetailActivity activity;
    final String text;

    CopyTextClickListener2(WayBillDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        TradeUtil.showAuthTip(activity.identifyText,text);
    }
}
