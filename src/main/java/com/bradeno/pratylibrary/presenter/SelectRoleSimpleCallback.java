/*
 * Completes RoleManager.updateRole. It hides progress code 19, and on success it always flags the
 * role as default without consulting AppConfig, unlike SelectRoleCallback. On failure it logs to
 * Bugly under the same selectRoleFail tag and reports the status code and error.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;

class SelectRoleSimpleCallback implements HttpRequester.Callback2 {
    final RoleManager manager;
    final String role;

    SelectRoleSimpleCallback(RoleManager manager, String role) {
        this.manager = manager;
        this.role = role;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        manager.view.hideProgress(19);
        if (result) {
            manager.view.showJueseFlag(role, true);
        } else {
            BuglyLog.e("selectRoleFail", error);
            manager.view.showJueseCodeError(statusCode, error);
        }
    }
}
