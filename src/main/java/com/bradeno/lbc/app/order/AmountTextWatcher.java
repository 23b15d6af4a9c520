/*
 * Passes the amount field's full text to CouponPayActivity.onAmountChanged after every change; the
 * other two watcher callbacks do nothing.
 */
package com.bradeno.lbc.app.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 买单金额输入框：内容每次变化后交给 CouponPayActivity.onAmountChanged。
 */
class AmountTextWatcher implements TextWatcher {
    final CouponPayActivity activity;

    AmountTextWatcher(CouponPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs with the whole current text, so a cleared field reaches onAmountChanged as an empty
        // string.
        activity.onAmountChanged(s.toString());
    }
}
