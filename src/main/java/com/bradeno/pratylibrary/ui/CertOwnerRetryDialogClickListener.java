/*
 * Runs the auth query again from the empty view's retry listener that
 * CertOwnerAuthCallback.onFailure sets up, and reaches the activity through that callback.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.AppResources;

@NBSInstrumented
class CertOwnerRetryDialogClickListener implements View.OnClickListener {

    final CertOwnerAuthCallback owner;

    CertOwnerRetryDialogClickListener(CertOwnerAuthCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The loading dialog is shown before queryAuthImage. CertOwnerAuthCallback dismisses
        // loading on both success and failure.
        owner.activity.helper.showDialog(owner.activity, owner.activity.getString(AppResources.string.loadingText), null);
        // Each click shows a new loading dialog and starts another query; repeated taps are not
        // filtered here.
        owner.activity.queryAuthImage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
