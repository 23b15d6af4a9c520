/*
 * First step after a login request. On success it asks the role manager to dispatch the party's
 * roles and hands the stored login response on through RoleSelectCallback. On failure it hides
 * progress and toasts a login-failed message.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class LoginCallback implements ResponseCallback {

    final PartyLoginActivity activity;
    final LoginResponse response;

    LoginCallback(PartyLoginActivity activity, LoginResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Progress is left showing here; the role callbacks decide when to hide it.
        activity.roleManager.dispatchRoles(new RoleSelectCallback(this));
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        activity.progressView.hide();
        activity.showToast("登录失败");
    }
}
