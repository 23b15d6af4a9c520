/*
 * Handles the confirm button of RoleChooserDialog. It closes the dialog and passes selectedRoleId
 * to onConfirm. It is attached only after selectedRoleId has been taken from a role, either by the
 * single-role path or by a grid click.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RoleChooserConfirmListener implements View.OnClickListener {
    final RoleChooserDialog dialog;

    RoleChooserConfirmListener(RoleChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        this.dialog.callback.onConfirm(this.dialog.selectedRoleId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
