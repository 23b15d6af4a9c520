/*
 * Runnable posted by HideInputRunnable. It reaches the fragment through that parent and calls
 * toggleSoftInput on the comment EditText with true.
 */
package com.bradeno.square.ui.fragment;

import android.widget.EditText;

class FocusInputRunnable implements Runnable {
    final HideInputRunnable parent;

    FocusInputRunnable(HideInputRunnable hideInputVar) {
        this.parent = hideInputVar;
    }

    @Override
    public void run() {
        this.parent.squareDetailFr.toggleSoftInput((EditText) this.parent.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment), true);
    }
}
