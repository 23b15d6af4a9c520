/*
 * Listener for the role chooser dialog shown after login. Confirming selects the chosen role for
 * the party id taken from the stored login response. Cancelling shows a dialog built from the
 * role_not_chosen string.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.view.RoleChooserDialog;

class RoleDialogCallback implements RoleChooserDialog.RoleSelectListener {

    final RoleSelectCallback owner;

    RoleDialogCallback(RoleSelectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String roleKey) {
        owner.owner.activity.roleManager.selectRole(owner.owner.response.getData().getPartyid(), roleKey);
    }

    @Override
    public void onCancel() {
        owner.owner.activity.showConfirmDialog(owner.owner.activity.getString(AppResources.proofEffectedImage.role_not_chosen));
    }
}
