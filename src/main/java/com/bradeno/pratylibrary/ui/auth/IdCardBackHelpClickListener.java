/*
 * Opens an UploadPhotoDialog for upload type "GRSFZFM" with the text from
 * authInfo.getIdcardgobackdescription(). Its button is handled by IdCardBackHelpDialogListener,
 * which gets this object to reach the fragment.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class IdCardBackHelpClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    IdCardBackHelpClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(
                fragment.getActivity(),
                new IdCardBackHelpDialogListener(this));
        // authInfo is dereferenced without a check, so it must be set before this click or the
        // handler throws.
        uploadPhotoDialog.setUploadType("GRSFZFM",
                fragment.authInfo.getIdcardgobackdescription());
        uploadPhotoDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
