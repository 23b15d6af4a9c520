/*
 * Handles the result of a request made with a phone number from the login screen. On success, if
 * the role manager already has a selected role id, a dialog is shown that names that role and the
 * app title. Otherwise the flow continues to gotoSecurityLogin with the same phone.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class LoginSuccessCallback implements ResponseCallback {

    final PartyLoginActivity activity;
    final String phone;

    LoginSuccessCallback(PartyLoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        String selectedRoleKey = activity.roleManager.getSelectedRoleId();
        // A non-empty role id takes precedence over the security-login path.
        if (!TextUtils.isEmpty(selectedRoleKey)) {
            String roleName = AppConfig.roleNameOf(selectedRoleKey);
            activity.showConfirmDialog(activity.getString(AppResources.proofEffectedImage.role_use_other_app, roleName, AppConfig.appTitle));
        } else {
            activity.gotoSecurityLogin(phone);
        }
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        // Failures show errorMessage directly as a toast, with no fallback text.
        activity.showToast(errorMessage);
    }
}
