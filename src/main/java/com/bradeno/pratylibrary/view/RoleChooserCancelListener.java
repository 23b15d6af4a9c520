/*
 * Handles the cancel button of RoleChooserDialog. It closes the dialog and then calls onCancel on
 * the RoleSelectListener, so the dialog must be built with a non-null listener.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RoleChooserCancelListener implements View.OnClickListener {
    final RoleChooserDialog dialog;

    RoleChooserCancelListener(RoleChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        this.dialog.callback.onCancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
