/*
 * Handles the auth status load for the main cert screen. It switches between the content scroll
 * view and the empty view depending on the outcome.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertInfoMainCallback implements ResponseCallback {

    final CertInfoMainActivity activity;

    CertInfoMainCallback(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoadingDialog.dismiss();
        // initListener runs on every successful load, so a retry that later succeeds calls it
        // again.
        activity.initListener();
        PartyAuthResponse loginResponse = (PartyAuthResponse) response;
        activity.authInfo = loginResponse.getData();
        // The same data object is both stored in authInfo and passed to showAuthStatus.
        activity.showAuthStatus(loginResponse.getData());
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LoadingDialog.dismiss();
        activity.showToast(errorMsg);
        activity.scrollView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        // The retry option is enabled only when errorCode equals 1000; DialogClickListener
        // receives this callback to reach the activity.
        activity.emptyView.setRetry(errorCode == 1000, new DialogClickListener(this));
    }
}
