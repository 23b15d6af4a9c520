/*
 * Closes the cert add screen once the request returns, whether it succeeded or failed. Neither the
 * response nor the error is inspected, and no loading dialog is dismissed here.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertInfoFinishCallback implements ResponseCallback {

    final CertInfoAddActivity activity;

    CertInfoFinishCallback(CertInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.finish();
    }
}
