/*
 * Starts the image selector from the fragment's activity with request code 1878, which
 * CertAuthFragment.onActivityResult maps to the back photo path. The fragment is reached through
 * the BackPhotoClickListener that created this listener.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class BackPickListener implements View.OnClickListener {
    final BackPhotoClickListener backListener;

    BackPickListener(BackPhotoClickListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        PartyHelper.startImageSelectorForResult(backListener.certFragment.getActivity(), 1878);
        NBSEventTraceEngine.onClickEventExit();
    }
}
