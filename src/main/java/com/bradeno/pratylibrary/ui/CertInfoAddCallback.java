/*
 * Loads authentication info for the cert add screen. On success it hides the empty view, stores
 * the data and shows the fragment. On failure it shows the error and the empty view with a retry
 * handler.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertInfoAddCallback implements ResponseCallback {

    final CertInfoAddActivity activity;

    CertInfoAddCallback(CertInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.dismiss();
        activity.emptyView.setVisibility(View.GONE);

        // The cast expects a PartyAuthResponse; any other BaseResponse subtype here throws
        // ClassCastException.
        PartyAuthResponse pr = (PartyAuthResponse) response;
        activity.authInfo = pr.getData();
        activity.showFragment();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LoadingDialog.dismiss();
        activity.showToast(errorMsg);
        activity.emptyView.setVisibility(View.VISIBLE);
        // The retry flag is true only when errorCode is exactly 1000. The retry listener reaches
        // the activity through this callback.
        activity.emptyView.setRetry(errorCode == 1000, new CertInfoRetryClickListener2(this));
    }
}
