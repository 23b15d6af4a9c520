/*
 * Routes record-page replies to RecordDetailActivity. A successful result is parsed for the
 * current page, while a message ends the refresh spinner and shows the message in a dialog.
 */
package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.callback.HttpResultListener;
import com.garvimex.mobile.util.DialogUtil;

class RecordDetailCallback implements HttpResultListener {
    final RecordDetailActivity activity;

    RecordDetailCallback(RecordDetailActivity recordDetailActivity) {
        this.activity = recordDetailActivity;
    }

    /**
     * Which overload runs depends on the static type of the caller's argument.
     */
    @Override
    public void onResult(Object result) {
        this.activity.handleSuccessResponse(this.activity.page, (String) result);
    }

    @Override
    public void onResult(String message) {
        this.activity.refreshLayout.setRefreshing(false);
        DialogUtil.getInstance().showMessage(RecordDetailActivity.currentActivity, message);
    }
}
