/*
 * Cancel callback attached to the spinner's choice dialog; its body is empty, so cancelling leaves
 * the selection and the shown text as they were.
 */
package com.bradeno.lbc.component.view;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final SpinnerClickListener owner;

    DialogCancelListener(SpinnerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
