/*
 * Reacts in one of four ways to the role manager's result after login. An already selected role
 * completes login through processLoginSuccess, and a default role is selected for the party. A
 * list of roles opens a chooser dialog. A role belonging to another app hides progress and shows a
 * dialog naming that role and the app title.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.bean.JueseEntity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.presenter.RoleManager;
import com.bradeno.pratylibrary.view.RoleChooserDialog;

import java.util.List;

class RoleSelectCallback implements RoleManager.RoleDispatchListener {

    final LoginCallback owner;

    RoleSelectCallback(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectedRole(String roleKey) {
        // The activity's isPasswordLogin flag is passed along with the original login response.
        owner.activity.processLoginSuccess(owner.response, owner.activity.isPasswordLogin);
    }

    @Override
    public void onDefaultRole(String roleKey) {
        owner.activity.roleManager.selectRole(owner.response.getData().getPartyid(), roleKey);
    }

    @Override
    public void onRolesToChoose(List<JueseEntity> roles) {
        RoleChooserDialog dialog = new RoleChooserDialog(owner.activity, roles, new RoleDialogCallback(this));
        dialog.show();
    }

    @Override
    public void onOtherRole(String roleKey) {
        // Within this class, this is the only branch that hides the progress view before showing
        // its dialog.
        owner.activity.progressView.hide();
        String roleName = AppConfig.roleNameOf(roleKey);
        owner.activity.showConfirmDialog(owner.activity.getString(
                AppResources.proofEffectedImage.role_use_other_app, roleName, AppConfig.appTitle));
    }
}
