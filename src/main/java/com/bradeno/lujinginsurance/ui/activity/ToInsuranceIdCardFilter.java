package com.bradeno.lujinginsurance.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

class ToInsuranceIdCardFilter implements InputFilter {
    final ToInsuranceActivity activity;

    ToInsuranceIdCardFilter(ToInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            // For example, "12a" is rejected entirely while "12X" passes. Character.isDigit also
            // accepts non-ASCII digits.
            if (!Character.isDigit(source.charAt(i)) &&
                    !("X").equals(Character.toString(source.charAt(i))) &&
                    !("x").equals(Character.toString(source.charAt(i)))) {
                return "";
            }
        }
        return null;
    }
}
