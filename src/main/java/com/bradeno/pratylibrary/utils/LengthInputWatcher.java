/*
 * After each edit, rewrites the watched field to at most two integer digits and one decimal digit.
 * The branches are tried in order and at most one applies per edit; setText runs this watcher
 * again on the shortened text.
 */
package com.bradeno.pratylibrary.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制车长输入格式：整数最多两位，小数最多一位 (the rule of the vehicle certification screen, for any
 * length field).
 */
public class LengthInputWatcher implements TextWatcher {

    private final EditText input;

    public LengthInputWatcher(EditText input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf(".");
        // Example: "12.34" has its dot at 2 and two digits after it, so it becomes "12.3".
        if (dot >= 0 && text.length() - 1 - dot > 1) {
            text = text.substring(0, dot + 2);
            input.setText(text);
            input.setSelection(text.length());
        } else if (text.trim().equals(".")) {
            input.setText("0.");
            input.setSelection(2);
        } else if (text.startsWith("0") && text.trim().length() > 1 && text.charAt(1) != '.') {
            input.setText("0");
            input.setSelection(1);
        } else if (dot < 0 && text.length() > 2) {
            text = text.substring(0, 2);
            input.setText(text);
            input.setSelection(text.length());
        } else if (dot > 2) {
            int selEnd = input.getSelectionEnd();
            if (selEnd > 0 && selEnd <= dot) {
                s.delete(selEnd - 1, selEnd);
            }
        }
    }
}
