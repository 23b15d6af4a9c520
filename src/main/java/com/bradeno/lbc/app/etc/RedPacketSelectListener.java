package com.bradeno.lbc.app.etc;

import com.bradeno.lbc.component.widget.RedPacketWidget;

/**
 * Stores the chosen red packet and shows its amount. For "5", the label reads "￥5".
 */
class RedPacketSelectListener implements RedPacketWidget.OnRedPacketSelectedListener {

    final RechargeActivity activity;

    RedPacketSelectListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedPacketSelected(String amount, String code) {
        activity.amountView.setText("￥" + amount);
        activity.redPacketAmount = amount;
        activity.redPacketCode = code;
        activity.redPacketSelected = true;
        // This runs after the fields are set, so it sees the new values.
        activity.refreshPayAmount();
    }
}
