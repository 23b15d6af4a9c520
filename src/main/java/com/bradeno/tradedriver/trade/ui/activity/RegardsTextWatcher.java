/*
 * After each edit, the regardsCount label of EvaluateActivity shows the comment's current length.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the rating comment holds while it is typed.
 */
class RegardsTextWatcher implements TextWatcher {
    final EvaluateActivity activity;

    RegardsTextWatcher(EvaluateActivity activity) {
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
        // While regardsCount is null, edits leave no count shown.
        if (activity.regardsCount != null) {
            activity.regardsCount.setText(String.valueOf(s.length()));
        }
    }
}
