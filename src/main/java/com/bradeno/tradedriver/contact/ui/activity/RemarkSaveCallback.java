/*
 * Handles the save-remark reply. On a true result it shows a toast, returns the trimmed
 * contentEdit text to the caller with RESULT_OK under the extra "remark", and finishes. Otherwise
 * it shows the server message, and errors or failures leave the screen open.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.entity.BaseResult;

import okhttp3.Headers;

class RemarkSaveCallback implements SimpleResponseListener<BaseResult> {

    private final RemarkActvity activity;

    RemarkSaveCallback(RemarkActvity activity) { this.activity = activity; }

    @Override
    public void onSuccess(int actionCode, int statusCode, BaseResult result, Headers headers) {
        if (result.getResult()) {
            AppUtil.showToast(this.activity, "添加备注成功");
            // The remark is read from the edit box when the reply arrives, not taken from the
            // request, so edits made while waiting are what the caller receives.
            String remark = this.activity.contentEdit.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("remark", remark);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            AppUtil.showToast(this.activity, result.getMsg());
        }
    }

    @Override public void onError(int actionCode, int statusCode, String body) { }
    @Override public void onFailure(int actionCode, Exception e) { }
}
