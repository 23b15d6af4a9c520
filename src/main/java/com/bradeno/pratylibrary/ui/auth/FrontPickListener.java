/*
 * Starts the image selector from the fragment's activity with request code 1877, which
 * CertAuthFragment.onActivityResult maps to the front photo path. The fragment is reached through
 * the FrontPhotoClickListener that created this listener.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class FrontPickListener implements View.OnClickListener {
    final FrontPhotoClickListener frontListener;

    FrontPickListener(FrontPhotoClickListener frontListener) {
        this.frontListener = frontListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        PartyHelper.startImageSelectorForResult(frontListener.certFragment.getActivity(), 1877);
        NBSEventTraceEngine.onClickEventExit();
    }
}
