/*
 * Input filter for the plate field that accepts only characters InputUtils.isAsciiAlnum allows,
 * plus the hyphen.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.bradeno.lujinginsurance.utils.InputUtils;

class FollowCarPolicyHolderPlateFilter implements InputFilter {
    final FollowCarPolicyHolderActivity activity;

    FollowCarPolicyHolderPlateFilter(FollowCarPolicyHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!InputUtils.isAsciiAlnum(source.charAt(i)) && !("-").equals(Character.toString(source.charAt(i)))) {
                // One disallowed character rejects the whole insertion. For example, pasting
                // "AB-1#" adds nothing. Returning null keeps the input as typed.
                return "";
            }
        }
        return null;
    }
}
