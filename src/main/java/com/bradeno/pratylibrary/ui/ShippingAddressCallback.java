/*
 * Shared result handler for address changes. Success shows the server message, dismisses the
 * loading dialog and reloads the list. Failure dismisses the dialog and shows the error without
 * reloading.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class ShippingAddressCallback implements ResponseCallback {

    final ShippingAddressActivity activity;

    ShippingAddressCallback(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.showToast(response.getMsg());
        LoadingDialog.dismiss();
        activity.loadAddresses();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LoadingDialog.dismiss();
        activity.showToast(errorMsg);
    }
}
