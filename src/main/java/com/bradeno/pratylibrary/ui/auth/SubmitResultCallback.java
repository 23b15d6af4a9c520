/*
 * Handles the result of a certificate submit. Success dismisses the loading dialog, sets RESULT_OK
 * on the host activity and finishes it. Failure dismisses the dialog and shows the error as a
 * toast.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.app.Activity;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class SubmitResultCallback implements ResponseCallback {
    final CertAuthFragment certFragment;

    SubmitResultCallback(CertAuthFragment certFragment) {
        this.certFragment = certFragment;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // When the fragment has no activity, success does nothing at all, and the dialog stays as
        // it is.
        if (certFragment.getActivity() != null) {
            certFragment.loadingDialog.dismiss();
            certFragment.getActivity().setResult(Activity.RESULT_OK);
            certFragment.getActivity().finish();
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
        certFragment.loadingDialog.dismiss();
        certFragment.showToast(error);
    }

}
