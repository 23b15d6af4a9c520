/*
 * Completes RoleManager.selectRole. It hides progress code 19. On success it tells the view
 * whether the chosen role counts as the app's default; on failure it logs to Bugly and reports the
 * status code and error.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class SelectRoleCallback implements HttpRequester.Callback2 {
    final RoleManager manager;
    final String role;

    SelectRoleCallback(RoleManager manager, String role) {
        this.manager = manager;
        this.role = role;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        manager.view.hideProgress(19);
        if (result) {
            boolean isDefault;
            // When defaultRole is "4", a role of "4" or "10" is flagged as default; otherwise only
            // an exact match is. For example, defaultRole "1" with role "10" gives false.
            if (AppConfig.defaultRole.equals("4")) {
                isDefault = role.equals("4") || role.equals("10");

            } else {
                isDefault = role.equals(AppConfig.defaultRole);
            }
            manager.view.showJueseFlag(role, isDefault);
        } else {
            BuglyLog.e("selectRoleFail", error);
            manager.view.showJueseCodeError(statusCode, error);
        }
    }
}
