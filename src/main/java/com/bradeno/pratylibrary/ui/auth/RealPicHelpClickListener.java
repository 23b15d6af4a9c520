/*
 * Opens an UploadPhotoDialog for upload type "ZSTX" with the text from
 * authInfo.getRealpicgobackdescription(). Its button is handled by RealPicHelpDialogListener,
 * which receives this object to reach the fragment.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class RealPicHelpClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    RealPicHelpClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(
                fragment.getActivity(),
                new RealPicHelpDialogListener(this));
        // authInfo is dereferenced without a check, so it must be set before this click.
        uploadPhotoDialog.setUploadType("ZSTX",
                fragment.authInfo.getRealpicgobackdescription());
        uploadPhotoDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
