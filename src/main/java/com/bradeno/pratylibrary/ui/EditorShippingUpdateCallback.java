/*
 * Handles a server response for EditorShippingAddressActivity. LoadingDialog.dismiss runs first in
 * both branches. Success toasts, sets RESULT_OK with an empty Intent and finishes; failure toasts
 * the server message and keeps the screen open.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class EditorShippingUpdateCallback implements ResponseCallback {

    final EditorShippingAddressActivity activity;

    EditorShippingUpdateCallback(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.dismiss();
        activity.showToast("保存成功");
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
