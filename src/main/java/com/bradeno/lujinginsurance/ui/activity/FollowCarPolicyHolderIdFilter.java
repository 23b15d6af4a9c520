/*
 * Input filter for the ID field that accepts an insertion only if every inserted character passes
 * Character.isDigit or is X or x.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

class FollowCarPolicyHolderIdFilter implements InputFilter {
    final FollowCarPolicyHolderActivity activity;

    FollowCarPolicyHolderIdFilter(FollowCarPolicyHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i)) && !("X").equals(Character.toString(source.charAt(i)))
                    && !("x").equals(Character.toString(source.charAt(i)))) {
                // Returning an empty string drops the whole inserted chunk, so pasting "12a3"
                // inserts nothing. Returning null keeps the source unchanged.
                return "";
            }
        }
        return null;
    }
}
