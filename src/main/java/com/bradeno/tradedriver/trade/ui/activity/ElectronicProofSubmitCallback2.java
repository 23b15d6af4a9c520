/*
 * Handles the result of submitting an electronic proof for ElectronicProofActivity. Both paths
 * dismiss the progress dialog and clear the application-wide proof info. Success shows any
 * message, returns RESULT_OK and closes the screen. Failure keeps the screen open and routes the
 * error by its code.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.application.TfApplication;

/** Electronic proof submit callback */
class ElectronicProofSubmitCallback2 extends ResultHandler {

    private final ElectronicProofActivity activity;

    ElectronicProofSubmitCallback2(ElectronicProofActivity activity, Object caller) {
        super(caller);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        activity.dismissProgressDialog();
        String successMsg = (String) object;
        if (!TextUtils.isEmpty(successMsg)) {
            activity.showToast(successMsg);
        }
        // The shared proof info is cleared on success too, so the next proof starts from null.
        TfApplication.getInstance().setProofInfo(null);
        // RESULT_OK reaches whichever activity started this one for a result.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        activity.dismissProgressDialog();
        TfApplication.getInstance().setProofInfo(null);

        // Code 801 (a proof already exists) loads that proof and can still show a toast below, since
        // it is not 802 or 803.
        if (errCode == 801) {
            activity.loadExistingProof(activity.proofInfo);
        }

        // 802 and 803 show an error dialog, while every other code, including 801, shows a toast.
        // An empty message shows neither.
        if (errCode == 802 || errCode == 803) {
            if (!TextUtils.isEmpty(errMsg)) {
                activity.showErrorDialog(errMsg);
            }
        } else if (!TextUtils.isEmpty(errMsg)) {
            activity.showToast(errMsg);
        }
    }
}
