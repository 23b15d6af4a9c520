/*
 * Keeps the remark screen's submit button in step with the edited text by checking it again after
 * every change.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Lets the remark be submitted only while it holds more than blanks.
 */
class RemarkTextWatcher implements TextWatcher {
    final SettingRemarkActivity activity;

    RemarkTextWatcher(SettingRemarkActivity activity) {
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
        // The text is trimmed first, so input of only spaces such as "   " becomes "" and turns
        // the button off, while "a " still turns it on.
        activity.submitButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
