/*
 * Handles the reply to saving a remark. On success it dismisses the progress dialog, returns
 * RESULT_OK, toasts a saved notice and finishes. On failure it dismisses the dialog and toasts the
 * server message, leaving the screen open.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;

import com.bradeno.logic.common.ResultHandler;

class SaveRemarkCallback extends ResultHandler {
    final SettingRemarkActivity activity;

    SaveRemarkCallback(SettingRemarkActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgressDialog();
        activity.setResult(Activity.RESULT_OK);
        activity.showToast("保存成功");
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.dismissProgressDialog();
        activity.showToast(message);
    }
}
