/*
 * Keeps the assistant's send button enabled only while its input holds text other than whitespace.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Send is enabled only while the assistant's input holds text.
 */
class InputTextWatcher implements TextWatcher {
    final YIAssitantActivity activity;

    InputTextWatcher(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming keeps whitespace-only input disabled: "  " trims to length 0.
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
