/*
 * Callback from RedPacketWidget that shows the selected amount with a ￥ prefix in hintView, stores
 * the packet code in payerId, and refreshes the submit button.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.lbc.component.widget.RedPacketWidget;

class RedPacketSelectListener implements RedPacketWidget.OnRedPacketSelectedListener {

    final RechargeActivity activity;

    RedPacketSelectListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedPacketSelected(String amount, String code) {
        activity.hintView.setText("￥" + amount);
        // The order sends the chosen red packet code (createOrder's redPacketCode).
        activity.payerId = code;
        // refreshSubmitButton runs after both fields are set, so it sees the new selection.
        activity.refreshSubmitButton();
    }
}
