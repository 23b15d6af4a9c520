/*
 * Input filter that lets an inserted chunk through only when every character is a digit, 'X' or
 * 'x'; otherwise the whole chunk is dropped.
 */
package com.bradeno.lujinginsurance.utils;

import android.text.InputFilter;
import android.text.Spanned;

final class IdCardCharFilter implements InputFilter
{
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        for (int i = start; i < end; i++)
        {
            // Character.isDigit also accepts non-ASCII Unicode digits.
            if (!Character.isDigit(source.charAt(i)) && !("X".equals(Character.toString(source.charAt(i)))) && !"x".equals(
                Character.toString(source.charAt(i))))
            {
                return "";
            }
        }
        
        return null;
    }
}
