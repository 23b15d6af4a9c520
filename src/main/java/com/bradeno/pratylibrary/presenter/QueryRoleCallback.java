/*
 * Completes RoleManager.queryProductRolesByContext, so it neither shows nor hides progress. On
 * success the JueseListResponse is cached in the manager's roleList before the listener's
 * onSuccess receives it. On failure the error is logged to Bugly and the listener's onFailure
 * receives the status code and error.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class QueryRoleCallback implements HttpRequester.Callback2 {
    final RoleManager manager;
    final ResponseCallback listener;

    QueryRoleCallback(RoleManager manager, ResponseCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        if (result) {
            JueseListResponse res = (JueseListResponse) response;
            manager.roleList = res;
            listener.onSuccess(res);
        } else {
            // Uses the same Bugly tag as QueryProductRoleCallback, so log entries from both
            // operator-based role lookups share one tag.
            BuglyLog.e("queryProductRoleFail", error);
            listener.onFailure(statusCode, error);
        }
    }
}
