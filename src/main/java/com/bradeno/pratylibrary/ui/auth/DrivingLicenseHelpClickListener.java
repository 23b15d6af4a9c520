/*
 * Opens an UploadPhotoDialog for upload type "JSZ" with the text from
 * authInfo.getDrivingcardgobackdescription(). The dialog's button goes to
 * DrivingLicenseHelpDialogListener, which gets this object so it can reach the same fragment.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class DrivingLicenseHelpClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    DrivingLicenseHelpClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(
                fragment.getActivity(),
                new DrivingLicenseHelpDialogListener(this));
        // authInfo is dereferenced without a check, so it has to be set before this click or the
        // handler throws.
        uploadPhotoDialog.setUploadType("JSZ",
                fragment.authInfo.getDrivingcardgobackdescription());
        uploadPhotoDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
