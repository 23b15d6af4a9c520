/*
 * Opens an UploadPhotoDialog for upload type "GRTP" with the text from
 * authInfo.getNamecardimagegobackdescription(). Its button is handled by
 * NameCardHelpDialogListener, which receives this object so it can reach the fragment.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class NameCardHelpClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    NameCardHelpClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(
                fragment.getActivity(),
                new NameCardHelpDialogListener(this));
        // authInfo is dereferenced without a check, so it must be set before this click.
        uploadPhotoDialog.setUploadType("GRTP",
                fragment.authInfo.getNamecardimagegobackdescription());
        uploadPhotoDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
