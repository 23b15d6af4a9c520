/*
 * Keeps the remark screen's submit button and divider line in step with the text. Any non-empty
 * text enables the button with the enabled background and colours the line, and empty text
 * reverses both.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import tf56.tradedriver.test.R;

class RemarkTextWatcher implements TextWatcher {

    private final RemarkActvity activity;

    RemarkTextWatcher(RemarkActvity activity) { this.activity = activity; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts raw characters, so text made only of spaces still enables submit.
        if (s.length() > 0) {
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setBackgroundResource(R.drawable.btn_submit_enabled);
        } else {
            this.activity.submitButton.setEnabled(false);
            this.activity.submitButton.setBackgroundResource(R.drawable.btn_submit_disabled);
        }
        this.activity.setLineColor(this.activity.dividerLine, s.length() > 0);
    }
}
