/*
 * Rejects any edit whose inserted characters are not all ASCII letters, digits or '-'.
 */
package com.bradeno.lujinginsurance.utils;

import android.text.InputFilter;
import android.text.Spanned;

final class AlnumDashFilter9 implements InputFilter
{
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        for (int i = start; i < end; i++)
        {
            // One bad character empties the whole inserted chunk, so pasting "ab_c" inserts
            // nothing.
            if (!InputUtils.isAsciiAlnum(source.charAt(i)) && !"-".equals(Character.toString(source.charAt(i))))
                return "";
        }
        return null;
    }
}
