/*
 * Takes the text typed into the custom amount field and, as soon as it is non-empty, sets every
 * preset amount view enabled again and hands the raw text to the view's amount listener. Only
 * afterTextChanged acts. It reads amountViews and amountListener directly from the
 * RechargeMoneySelectView it was built with, so that view must fill them before any typing
 * happens.
 */
package com.bradeno.lbc.component.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 充值金额的自定义输入：输入了金额时取消预设金额的选中，并把输入的金额交给选择监听。
 */
class AmountInputWatcher implements TextWatcher {
    final RechargeMoneySelectView view;

    AmountInputWatcher(RechargeMoneySelectView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the input after a preset was picked must not undo that pick.
        if (s.length() == 0) {
            return;
        }
        for (TextView amountView : view.amountViews) {
            amountView.setEnabled(true);
        }
        if (view.amountListener != null) {
            // The text is passed on unparsed, so non-numeric or partly typed values reach the
            // listener exactly as typed.
            view.amountListener.onAmountSelected(s.toString());
        }
    }
}
