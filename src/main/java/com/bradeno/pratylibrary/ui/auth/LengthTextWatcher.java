/*
 * Keeps the car-length field to at most two integer digits and one decimal by rewriting
 * carLengthInput after each edit. The other two watcher callbacks do nothing.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 限制车长输入格式：整数最多两位，小数最多一位
 */
class LengthTextWatcher implements TextWatcher {

    final VehicleCertFragment fragment;

    LengthTextWatcher(VehicleCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cuts extra decimals down to one. For "12.34" the dot index is 2 and 5-1-2 = 2 > 1, so
        // "12.3" is set and the caret moves to its end.
        if (s.toString().contains(".")
                && s.length() - 1 - s.toString().indexOf(".") > 1) {
            String text = s.toString().substring(0,
                    s.toString().indexOf(".") + 1 + 1);
            fragment.carLengthInput.setText(text);
            fragment.carLengthInput.setSelection(text.length());
        }
        // A lone "." becomes "0.", with the caret placed after the dot at 2.
        if (s.toString().trim().substring(0).equals(".")) {
            s.insert(0, "0");
            fragment.carLengthInput.setText(s);
            fragment.carLengthInput.setSelection(2);
        }

        // A leading zero not followed by a dot is cut back to "0" (for example "05" becomes "0").
        // This branch skips updateSubmitButton.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            fragment.carLengthInput.setText(s.subSequence(0, 1));
            fragment.carLengthInput.setSelection(1);
        } else {
            // Without a dot, more than two digits are cut to the first two: "123" becomes "12".
            if (!s.toString().contains(".") && s.toString().length() > 2) {
                String text = s.toString().substring(0, 2);
                fragment.carLengthInput.setText(text);
                fragment.carLengthInput.setSelection(text.length());
            } else if (s.toString().contains(".")) {
                int index = s.toString().indexOf(".");
                int selEndIndex = fragment.carLengthInput.getSelectionEnd();
                // With three or more digits before the dot and the caret at or before it, the
                // character before the caret is deleted. For "123.5" with the caret at 3, the "3"
                // goes and "12.5" remains.
                if (index > 2 && selEndIndex <= index) {
                    s.delete(selEndIndex - 1, selEndIndex);
                }
            }
            fragment.updateSubmitButton();
        }
    }
}
