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
        activity.selectedAmount = amount;
        // Both selectedAmount and lastAmount take the amount, and customAmount is cleared.
        activity.lastAmount = amount;
        activity.customAmount = false;
        activity.amountChosen = true;
        if (activity.isValidAmount(activity.selectedAmount)) {
            activity.amountHintView.setAmount(activity.selectedAmount);
        }
        // Shown with a ￥ sign and ".00" appended, so "500" becomes "￥500.00".
        activity.amountText.setText("￥" + amount + ".00");
        try {
            double amountInt = Double.valueOf(activity.selectedAmount);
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
