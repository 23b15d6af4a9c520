/*
 * Handles the vehicle submit reply. Both outcomes dismiss loadingDialog; success turns on
 * isEditMode and saves the draft, while failure shows the returned message.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class SubmitResultCallback2 implements ResponseCallback {

    final VehicleCertFragment fragment;

    SubmitResultCallback2(VehicleCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.loadingDialog.dismiss();
        // Set before saveDraft is called, so the flag is already true during that call.
        fragment.isEditMode = true;
        fragment.saveDraft();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        fragment.loadingDialog.dismiss();
        fragment.showToast(errorMsg);
    }
}
