package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class ShippingAddressSubmitCallback implements ResponseCallback {
    final ShippingAddressActivity activity;

    ShippingAddressSubmitCallback(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override // com.bradeno.pratylibrary.iview.ResponseCallback
    public void onSuccess(BaseResponse baseResponse) {
        // The loading dialog is dismissed first on both paths, before any toast or reload.
        LoadingDialog.dismiss();
        this.activity.showToast(baseResponse.getMsg());
        // Reloads so the list shows the result of the change just submitted.
        this.activity.loadAddresses();
    }

    @Override // com.bradeno.pratylibrary.iview.ResponseCallback
    public void onFailure(int code, String message) {
        LoadingDialog.dismiss();
        // Shows message as given, with no empty check.
        this.activity.showToast(message);
    }
}
