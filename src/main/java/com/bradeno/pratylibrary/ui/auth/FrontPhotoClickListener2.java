/*
 * Opens an UploadPhotoDialog for the ID-card front when that photo view is tapped, using the front
 * upload type and the entity's ID-card description. Its FrontPhotoPickListener starts the image
 * selector with request code 1877, which IdCardAuthFragment.onActivityResult stores as frontPath.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class FrontPhotoClickListener2 implements View.OnClickListener {
    final IdCardAuthFragment owner;

    FrontPhotoClickListener2(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(owner.getActivity(), new FrontPhotoPickListener(this));
        uploadPhotoDialog.setUploadType("GRSFZ", owner.authInfo.getIdcardgobackdescription());
        uploadPhotoDialog.show();

        NBSEventTraceEngine.onClickEventExit();
    }
}
