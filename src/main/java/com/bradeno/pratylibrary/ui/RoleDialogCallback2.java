/*
 * Role-picker listener created by SecurityAuthCallback. Confirming sends the chosen role and the
 * login's party id to the role controller; cancelling shows the role-select message dialog.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.view.RoleChooserDialog;

class RoleDialogCallback2 implements RoleChooserDialog.RoleSelectListener {
  final SecurityAuthCallback parent;

  RoleDialogCallback2(SecurityAuthCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onConfirm(String roleId) {
    parent.target.jueseController.selectRole(parent.loginInfo.getData().getPartyid(), roleId);
  }

  @Override
  public void onCancel() {
    parent.target.showMessageDialog(parent.target.getString(R.StringRes.role_select_message));
  }
}
