/*
 * Regroups a mobile-number input after every edit. It replaces the whole text with the result of
 * PlateValidator.insertSpaces, then puts the cursor at the end.
 */
package com.bradeno.pratylibrary.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.pratylibrary.view.ClearEditorText;

/**
 * Shows a mobile number in groups, "138 0000 0001"; the spaces are removed again where the number
 * is read (AppUtil.removeSpaces).
 */
public class SpacingTextWatcher implements TextWatcher {
    private final ClearEditorText input;
    /**
     * Set while this watcher rewrites the text, so the afterTextChanged call that its own replace
     * triggers returns at once instead of formatting again.
     */
    private boolean formatting;

    public SpacingTextWatcher(ClearEditorText input) {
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
        if (formatting) {
            return;
        }
        String grouped = PlateValidator.insertSpaces(s.toString());
        // Only a changed result is written back, so an already grouped number is left alone and
        // the cursor is not moved.
        if (!grouped.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
            // After the whole text is replaced, the cursor is placed after the last character.
            input.setSelection(s.length());
        }
    }
}
