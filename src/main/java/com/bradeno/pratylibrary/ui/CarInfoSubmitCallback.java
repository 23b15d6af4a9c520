/*
 * Receives the car-info submit result, and both paths dismiss the static LoadingDialog first.
 * Success shows the server's message and closes the screen. Failure shows the error text and
 * leaves the form open for another try.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CarInfoSubmitCallback implements ResponseCallback {

    final CarInfoActivity activity;

    CarInfoSubmitCallback(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.dismiss();
        activity.showToast(response.getMsg());
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LoadingDialog.dismiss();
        activity.showToast(errorMsg);
    }
}
