/*
 * Role-dispatch listener for the security login screen, holding the login response it was built
 * with. A default role is sent to jueseController.selectRole with the party id. A selected role
 * finishes login through afterLogin and is saved per operator. A list of roles opens a chooser
 * dialog whose confirm leads back to selectRole. onOtherRole stops with a message naming the role
 * and the app title.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.bean.JueseEntity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.presenter.RoleManager;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.RoleChooserDialog;

import java.util.List;

class SecurityAuthCallback implements RoleManager.RoleDispatchListener {
  final PartyLoginForSecurityActivity target;
  final LoginResponse loginInfo;

  SecurityAuthCallback(PartyLoginForSecurityActivity target, LoginResponse loginInfo) {
    this.target = target;
    this.loginInfo = loginInfo;
  }

  @Override
  public void onDefaultRole(String roleId) {
    target.jueseController.selectRole(loginInfo.getData().getPartyid(), roleId);
  }

  @Override
  public void onOtherRole(String roleName) {
    // Progress is hidden before the message dialog so the login stops visibly here.
    target.progressView.hide();
    String displayName = AppConfig.roleNameOf(roleName);
    target.showMessageDialog(
        target.getString(R.StringRes.role_message_format, displayName, AppConfig.appTitle));
  }

  @Override
  public void onSelectedRole(String roleId) {
    target.afterLogin(loginInfo);
    // The role is stored under the operator id only after afterLogin has run.
    PartyPrefs.setSelectRole(loginInfo.getData().getOperatorid(), roleId);
  }

  @Override
  public void onRolesToChoose(List<JueseEntity> roleList) {
    target.progressView.hide();
    // The dialog lists the controller's current role list, not the roleList argument, so the two
    // must agree.
    RoleChooserDialog chooserDialog = new RoleChooserDialog(target,
        target.jueseController.getRoleList().getData(),
        new RoleDialogCallback2(this));
    chooserDialog.show();
  }
}
