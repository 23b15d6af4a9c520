/*
 * Runnable that empties the comment EditText inside the fragment's inputSwitcher. It first sets
 * empty text, then clears the Editable that results.
 */
package com.bradeno.square.ui.fragment;

import android.widget.EditText;

class ClearInputRunnable implements Runnable {
    final SquareDetailFragment squareDetailFr;

    ClearInputRunnable(SquareDetailFragment squareDetailFragmentVar) {
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public void run() {
        ((EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment)).setText("");
        ((EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment)).getText().clear();
    }
}
