/*
 * Network result callback for a BaseActivity that packs the result into an
 * ActivityResponseRunnable and posts it through runOnMainThread, so the activity handles each
 * result on the main thread.
 */
package com.bradeno.lbc.common.base;

import com.bradeno.lbc.http.callback.ResponseCallback;

class ActivityHttpCallback implements ResponseCallback {
    final BaseActivity activity;

    ActivityHttpCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onResult(final boolean hasPermission, final int permissionError,
            final String logicErrorMsg,
            final BaseResponse response) {
        activity.runOnMainThread(new ActivityResponseRunnable(this, hasPermission,  permissionError,
                logicErrorMsg, response));
    }
}
