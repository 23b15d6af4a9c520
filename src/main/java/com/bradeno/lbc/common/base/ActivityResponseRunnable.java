/*
 * Main-thread runnable that delivers one network result to its activity's handleResponse and then
 * decides whether to call reLogin; it does nothing at all once the activity is finishing.
 */
package com.bradeno.lbc.common.base;

class ActivityResponseRunnable implements Runnable {
    final ActivityHttpCallback callback;
    final boolean success;
    final int permissionError;
    final String logicErrorMsg;
    final BaseResponse response;

    ActivityResponseRunnable(ActivityHttpCallback activityHttpCallback, boolean success,
            int permissionError, String logicErrorMsg, BaseResponse response) {
        callback = activityHttpCallback;
        this.success = success;
        this.permissionError = permissionError;
        this.logicErrorMsg = logicErrorMsg;
        this.response = response;
    }

    @Override
    public void run() {
        if (!callback.activity.isFinishing()) {
            callback.activity.handleResponse(success,
                    permissionError,
                    logicErrorMsg,
                    response);
            // reLogin runs only after handleResponse, and only for response code "401" or for a
            // failed result whose error message contains the login-prompt text; other failures are
            // left to handleResponse alone.
            if ("401".equals(response.getCode()) || (!success
                    && logicErrorMsg != null
                    && logicErrorMsg.contains("请登录"))) {
                //重新登录
                callback.activity.reLogin();
            }
        }
    }
}
