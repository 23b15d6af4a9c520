/*
 * Completes RoleManager.queryProductRoles. It hides progress code 18, matching the query. On
 * success it casts the response to JueseListResponse, stores it as the manager's roleList and
 * shows it. On failure it logs the error to Bugly under queryProductRoleFail and reports the
 * status code and error to the view.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.JueseListResponse;

class QueryProductRoleCallback implements HttpRequester.Callback2 {
    final RoleManager manager;

    QueryProductRoleCallback(RoleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        manager.view.hideProgress(18);
        if (result) {
            JueseListResponse res = (JueseListResponse) response;
            // The list stored here is what dispatchRoles and getSelectedRoleId read later.
            manager.roleList = res;
            manager.view.showJueseList(res);
        } else {
            BuglyLog.e("queryProductRoleFail", error);
            manager.view.showJueseError(statusCode, error);

        }
    }
}
