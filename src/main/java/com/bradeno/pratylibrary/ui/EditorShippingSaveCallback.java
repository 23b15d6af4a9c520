/*
 * Handles the server response to an address save for EditorShippingAddressActivity. Success
 * toasts, returns RESULT_OK and finishes; failure toasts the server message and leaves the screen
 * open for another try.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

/**
 * The loading dialog is dismissed on both outcomes.
 */
class EditorShippingSaveCallback implements ResponseCallback {

    final EditorShippingAddressActivity activity;

    EditorShippingSaveCallback(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.dismiss();
        activity.showToast("保存成功");
        // The Intent carries no extras; only the result code tells the caller that saving worked.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        LoadingDialog.dismiss();
        activity.showToast(errorMessage);
    }
}
