/*
 * Ends the photo upload step by closing the loading dialog, and on failure also toasts the error.
 * The save step itself starts through the fragment's onText, not from here.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.logic.common.ResultHandler;

class UploadPhotosCallback extends ResultHandler {
    final ComplaintFragment fragment;

    UploadPhotosCallback(ComplaintFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        fragment.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, String error) {
        fragment.dismissLoading();
        fragment.showToast(error);
    }
}
