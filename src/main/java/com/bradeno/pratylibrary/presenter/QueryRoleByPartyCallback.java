/*
 * Completes RoleManager.queryRolesByPartyId without touching any view. A success casts the
 * response to JueseListResponse, caches it in the manager's roleList and passes it to the caller's
 * ResponseCallback. A failure is logged to Bugly and forwarded to the callback as status code and
 * error.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class QueryRoleByPartyCallback implements HttpRequester.Callback2 {
    final RoleManager manager;
    final ResponseCallback listener;

    QueryRoleByPartyCallback(RoleManager manager, ResponseCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean result, int responseCode, int statusCode, String error, BaseResponse response) {
        if (result) {
            JueseListResponse res = (JueseListResponse) response;
            // Caching before onSuccess means a listener that calls dispatchRoles or
            // getSelectedRoleId from onSuccess already sees this list.
            manager.roleList = res;
            listener.onSuccess(res);
        } else {
            BuglyLog.e("queryProductRoleByPartyIDFail", error);
            listener.onFailure(statusCode, error);
        }
    }
}
