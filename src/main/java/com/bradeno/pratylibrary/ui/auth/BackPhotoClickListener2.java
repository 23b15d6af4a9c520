/*
 * Opens an UploadPhotoDialog for the ID-card back when that photo view is tapped, using the back
 * upload type and the entity's ID-card description. Its BackPhotoPickListener starts the image
 * selector with request code 1878, which IdCardAuthFragment.onActivityResult stores as backPath.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class BackPhotoClickListener2 implements View.OnClickListener {
    final IdCardAuthFragment owner;

    BackPhotoClickListener2(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(owner.getActivity(), new BackPhotoPickListener(this));
        uploadPhotoDialog.setUploadType("GRSFZFM", owner.authInfo.getIdcardgobackdescription());
        uploadPhotoDialog.show();

        NBSEventTraceEngine.onClickEventExit();
    }
}
