/*
 * Closes the exit confirm dialog that BackClickListener stored on the fragment, leaving the edit
 * in place.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    private final BackClickListener parent;

    DialogCancelListener(BackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.confirmDialog.dismiss();
    }
}
