/*
 * Receives the result of submitting the electronic proof. Both outcomes dismiss the progress
 * dialog and clear the proof info held on TfApplication. Success shows any returned message, sets
 * RESULT_OK and closes the screen. Failure keeps the screen open and reports the error.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;

class ElectronicProofSubmitCallback extends ResultHandler {

    final ElectronicProofActivity activity;

    ElectronicProofSubmitCallback(ElectronicProofActivity children, Object userData) {
        super(userData);
        activity = children;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgressDialog();
        TfApplication.getInstance().setProofInfo(null);
        // The result is cast to String, so a result of any other type throws ClassCastException
        // here.
        String message = (String) result;
        if (!TextUtils.isEmpty(message)) {
            activity.showToast(message);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        TfApplication.getInstance().setProofInfo(null);
        // Codes 802 and 803 get a dialog instead of a toast. Any other code with an empty message
        // shows nothing at all.
        if (errorCode == 802 || errorCode == 803) {
            activity.showErrorDialog(errorMsg);
        } else if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }
    }
}
