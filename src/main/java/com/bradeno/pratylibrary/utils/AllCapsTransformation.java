package com.bradeno.pratylibrary.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows letters typed into a plate or certificate number field in upper case; the text itself
 * keeps what was typed.
 */
public class AllCapsTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
