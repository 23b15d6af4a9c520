/*
 * Starts the image selector from the fragment's activity with request code 1877.
 * IdCardAuthFragment.onActivityResult matches that code and keeps the first picked file that
 * exists as the front photo, so the number must stay equal in both places.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class FrontPhotoPickListener implements View.OnClickListener {
    final FrontPhotoClickListener2 owner;

    FrontPhotoPickListener(FrontPhotoClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        PartyHelper.startImageSelectorForResult(owner.owner.getActivity(), 1877);

        NBSEventTraceEngine.onClickEventExit();
    }
}
