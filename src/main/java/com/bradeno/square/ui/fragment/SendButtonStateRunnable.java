/*
 * Sets the send button in the inputSwitcher. It is enabled whenever the comment EditText holds
 * text, and otherwise takes bEnabled.
 */
package com.bradeno.square.ui.fragment;

import android.widget.EditText;

class SendButtonStateRunnable implements Runnable {
    final SquareDetailFragment squareDetailFr;
    final boolean bEnabled;

    SendButtonStateRunnable(SquareDetailFragment squareDetailFragmentVar, boolean bEnabled) {
        this.squareDetailFr = squareDetailFragmentVar;
        this.bEnabled = bEnabled;
    }

    @Override
    public void run() {
        // bEnabled can only turn the button off when the field is empty: bEnabled false with text
        // "a" still leaves it enabled.
        if (((EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment)).getText().length() > 0) {
            this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.btn_send).setEnabled(true);
        } else {
            this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.btn_send).setEnabled(this.bEnabled);
        }
    }
}
