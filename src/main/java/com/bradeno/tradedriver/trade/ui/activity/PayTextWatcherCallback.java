package com.bradeno.tradedriver.trade.ui.activity;

import android.util.TypedValue;

import com.bradeno.baselib.utils.TextChangeWatcher;

/**
 * Watches the fee field: the typed fee becomes the total, an empty field disables the submit
 * button, and an entered (not initial) order looks up its vouchers for the new total.
 */
class PayTextWatcherCallback implements TextChangeWatcher.TextChangeListener {
    final TradePay activity;

    PayTextWatcherCallback(TradePay activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String type, String text) {
        if (!"TAG_KeyPayMoney".equals(type)) {
            return;
        }
        // remark holds the last text handled, so a repeated notification does nothing.
        if (text != null && text.length() > 0 && text.equals(activity.remark)) {
            return;
        }
        activity.remark = text != null ? text : "";
        activity.totalAmount = activity.remark;
        activity.orderMoney = activity.remark;
        if (activity.totalAmount.length() == 0) {
            activity.submitButton.setEnabled(false);
            activity.submitButton.setBackgroundResource(activity.disabledButtonBg);
            activity.paymentMoneyEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        } else {
            activity.paymentMoneyEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        }
        if (!activity.initialOrder) {
            activity.fetchVouchers(activity.parseAmount(activity.totalAmount));
        }
    }
}
