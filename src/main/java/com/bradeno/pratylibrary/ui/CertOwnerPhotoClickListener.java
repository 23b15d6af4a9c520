/*
 * Starts the image selector for CertOwnerMainActivity with request code 17670 on click, bracketed
 * by the trace enter and exit calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class CertOwnerPhotoClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerPhotoClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Behaves the same as this activity's album, camera and gallery listeners.
        PartyHelper.startImageSelectorForResult(activity, 17670);
        NBSEventTraceEngine.onClickEventExit();
    }
}
