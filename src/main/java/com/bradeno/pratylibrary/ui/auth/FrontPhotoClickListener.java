/*
 * Handles a click on the front ID photo by opening an UploadPhotoDialog set up with "GRSFZ" and
 * the fragment's ID card go-back description. The dialog's pick action goes to FrontPickListener,
 * which keeps this listener so it can reach the fragment.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class FrontPhotoClickListener implements View.OnClickListener {
    final CertAuthFragment certFragment;

    FrontPhotoClickListener(CertAuthFragment certFragment) {
        this.certFragment = certFragment;
    }

    @Override
    public void onClick(View v) {
        // The trace engine enter and exit calls bracket the handling of this click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(certFragment.getActivity(),new FrontPickListener(this));
        uploadPhotoDialog.setUploadType("GRSFZ",certFragment.authInfo.getIdcardgobackdescription());
        uploadPhotoDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
