/*
 * Applies an auth query result to CertOwnerMainActivity and changes scrollView and emptyView
 * directly, so both methods must run on the UI thread.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class CertOwnerAuthCallback implements ResponseCallback {

    final CertOwnerMainActivity activity;

    CertOwnerAuthCallback(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.helper.dismissLoading();
        activity.initListener();
        // If the response is of another type, this throws ClassCastException after loading has
        // already been dismissed and the listeners set.
        PartyAuthResponse response = (PartyAuthResponse) data;
        activity.authInfo = response.getData();
        activity.showAuthState(response.getData());
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.helper.dismissLoading();
        activity.showToast(message);
        activity.scrollView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        // The retry flag is true only for code 1000, so a code of 500 gives false; a new retry
        // listener is built on every failure.
        activity.emptyView.setRetry(code == 1000, new CertOwnerRetryDialogClickListener(this));
    }
}
