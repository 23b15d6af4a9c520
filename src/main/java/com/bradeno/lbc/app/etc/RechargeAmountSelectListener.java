package com.bradeno.lbc.app.etc;

import com.bradeno.lbc.component.widget.RechargeMoneySelectView;

class RechargeAmountSelectListener implements RechargeMoneySelectView.OnAmountSelectedListener {
    final RechargeActivity activity;

    final RechargeMoneySelectView view;

    RechargeAmountSelectListener(RechargeActivity activity, RechargeMoneySelectView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAmountSelected(String amount) {
        activity.amount = amount;
        // A valid amount also goes to the red packet row, which looks up the packets for it.
        if (activity.validateAmount(activity.amount)) {
            activity.redPacketWidget.applyAmount(activity.amount);
        }
        // Shown with a ￥ sign and ".00" appended, so "500" becomes "￥500.00".
        activity.hintView.setText("￥" + amount + ".00");
        try {
            double amountInt = Double.valueOf(activity.amount);
            // Highlight unless the amount is a multiple of 100 between 500 and 300000
            if (amountInt < 500 || amountInt > 300000 || amountInt % 100 != 0) {
                view.setInputHighlighted(true);
            } else {
                view.setInputHighlighted(false);
            }
        } catch (Exception e) {
            view.setInputHighlighted(false);
        }
    }
}
