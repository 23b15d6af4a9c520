package com.bradeno.lujinginsurance.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.bradeno.lujinginsurance.utils.InputUtils;

class ToInsuranceDigitDashFilter implements InputFilter {

    final ToInsuranceActivity activity;

    ToInsuranceDigitDashFilter(ToInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!InputUtils.isAsciiAlnum(source.charAt(i)) &&
                    !("-").equals(Character.toString(source.charAt(i)))) {
                // Returning "" drops the whole inserted chunk, so pasting "AB-1?" inserts nothing.
                // Returning null keeps the source as typed.
                return "";
            }
        }
        return null;
    }
}
