/*
 * Handles a tap on the avatar photo view by opening an UploadPhotoDialog with the avatar upload
 * type and the entity's real-picture description. Choosing inside that dialog goes through
 * AvatarPickListener back to the fragment's openAvatarPicker. The trace enter and exit calls
 * bracket the click and should stay paired.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.UploadPhotoDialog;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {
    final IdCardAuthFragment owner;

    AvatarClickListener(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        final UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog(owner.getActivity(), new AvatarPickListener(this));
        uploadPhotoDialog.setUploadType("ZSTX", owner.authInfo.getRealpicgobackdescription());
        uploadPhotoDialog.show();

        NBSEventTraceEngine.onClickEventExit();
    }
}
