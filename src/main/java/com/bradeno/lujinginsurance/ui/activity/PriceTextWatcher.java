/*
 * Checks the goods-value field of InsuranceConfirmActivity on every change and asks for a new fee.
 * Text starting with "0" or "." is cleared with a toast; otherwise anything past two decimals is
 * cut before requestFee receives it.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {
    final InsuranceConfirmActivity activity;

    PriceTextWatcher(final InsuranceConfirmActivity insuranceConfirmActivity) {
        activity = insuranceConfirmActivity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
        String str = s.toString();
        if (str.startsWith("0")) {
            // Clearing the field calls this watcher again with empty text, which takes the last
            // branch and passes "" to requestFee.
            activity.valueInput.setText("");
            activity.showToast("货物价值不能小于1万元");
        } else if (str.startsWith(".")) {
            activity.valueInput.setText("");
            activity.showToast("货物价值不能以小数点开头");
        } else {
            final String[] splitStr = str.split("\\.");
            final int lenfth = splitStr.length;
            if (lenfth == 2) {
                final int index = str.indexOf(".");
                final int point = splitStr[1].length();
                // 最多保留两位小数
                if (point > 2) {
                    // For "12.345" the parts are "12" and "345" and index is 2, so the text
                    // becomes "12.34". "12." splits into one part and "1.2.3" into three, so
                    // neither is cut.
                    str = str.substring(0, index + 3);
                    activity.valueInput.setText(str);
                    activity.valueInput.setSelection(str.length());
                }
            }
            activity.requestFee(str);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
