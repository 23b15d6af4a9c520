/*
 * Opens an UploadPhotoDialog for upload type "XSZ" with the text from
 * authInfo.getVehiclecardgobackdescription(). Its button is handled by
 * VehicleCardHelpDialogListener, which receives this object to reach the vehicle fragment.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class PhotoClickListener implements View.OnClickListener {

    final VehicleCertFragment fragment;

    PhotoClickListener(VehicleCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(
                fragment.getActivity(),
                new VehicleCardHelpDialogListener(this));
        // authInfo is dereferenced without a check, so it must be set before this click.
        uploadPhotoDialog.setUploadType("XSZ",
                fragment.authInfo.getVehiclecardgobackdescription());
        uploadPhotoDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
