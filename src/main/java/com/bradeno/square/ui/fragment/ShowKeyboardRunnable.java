/*
 * Calls the fragment's toggleSoftInput on the comment EditText with false, where
 * FocusInputRunnable passes true for the same field.
 */
package com.bradeno.square.ui.fragment;

import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final SquareDetailFragment squareDetailFr;

    ShowKeyboardRunnable(SquareDetailFragment squareDetailFragmentVar) {
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public void run() {
        this.squareDetailFr.toggleSoftInput((EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment), false);
    }
}
