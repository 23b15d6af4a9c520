/*
 * Handles item clicks in RoleChooserDialog's grid. It marks the clicked cell through the adapter,
 * gives the confirm button the confirmEnabled color and attaches the dialog's shared confirm
 * listener. It also records the clicked role's business id as selectedRoleId. Later clicks only
 * move the mark and overwrite the id, and re-attaching the same listener has no extra effect.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.JueseEntity;

import java.util.List;

@NBSInstrumented
class RoleItemClickListener implements AdapterView.OnItemClickListener {
    final RoleChooserDialog dialog;
    final RoleChooserDialog.RoleAdapter roleAdapter;
    final Context context;
    /**
     * A raw list, cast to JueseEntity when used. It is the same list the adapter shows, so a click
     * position indexes the matching role.
     */
    final List roles;

    RoleItemClickListener(RoleChooserDialog dialog, RoleChooserDialog.RoleAdapter roleAdapter, Context context, List list) {
        this.dialog = dialog;
        this.roleAdapter = roleAdapter;
        this.context = context;
        this.roles = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.roleAdapter.setSelectedPosition(position);
        this.dialog.confirmButton.setTextColor(this.context.getResources().getColor(AppResources.ColorRes.confirmEnabled));
        this.dialog.confirmButton.setOnClickListener(this.dialog.confirmClickListener);
        this.dialog.selectedRoleId = ((JueseEntity) this.roles.get(position)).getBusinessroleid();
        NBSEventTraceEngine.onItemClickExit();
    }
}
