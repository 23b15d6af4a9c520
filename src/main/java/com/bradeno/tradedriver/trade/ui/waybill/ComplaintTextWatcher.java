/*
 * Keeps the complaint text field's counter, indicator line and submit button in step with each
 * edit. onTextChanged records the new length in the fragment's contentLength. afterTextChanged,
 * which follows it, shows that count against 300 and enables submit when checkSubmittable passes.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class ComplaintTextWatcher implements TextWatcher {
    final ComplaintFragment fragment;

    ComplaintTextWatcher(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.contentLength = fragment.contentEdit.getText().length();
        fragment.contentEdit.setTextColor(Color.parseColor("#20304b"));
        // An empty field gives the indicator a dimmed colour; any text gives it the highlight
        // colour.
        if (fragment.contentLength == 0) {
            fragment.indicatorView.setBackgroundColor(Color.parseColor("#7f070003"));
        } else {
            fragment.indicatorView.setBackgroundColor(Color.parseColor("#0093ff"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The counter is briefly reset here, then overwritten with the real length in
        // afterTextChanged.
        fragment.countText.setText("0 / 300");
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.countText.setText(String.valueOf(fragment.contentLength) + " / 300");
        if (fragment.checkSubmittable()) {
            fragment.submitButton.setBackgroundColor(Color.parseColor("#0093ff"));
            fragment.submitButton.setEnabled(true);
        }
    }
}
