/*
 * Ends an insure request in GoodsInsuredActivity. On both success and failure it hides the loading
 * indicator and closes the activity with RESULT_OK, so the caller sees RESULT_OK either way; a
 * failure also toasts the error message.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;

import com.bradeno.logic.common.ResultHandler;

class InsureFinishCallback extends ResultHandler {
    final GoodsInsuredActivity activity;
    InsureFinishCallback(GoodsInsuredActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object result) {
        activity.loadingHelper.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        activity.loadingHelper.dismiss();
        activity.showToast(error_msg);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
