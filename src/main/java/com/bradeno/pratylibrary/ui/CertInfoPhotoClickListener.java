/*
 * Starts the image selector for CertInfoMainActivity with request code 17669 on click, bracketed
 * by the trace enter and exit calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class CertInfoPhotoClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoPhotoClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The CertOwner image listeners use 17670 instead, so the two activities' request codes do
        // not overlap.
        PartyHelper.startImageSelectorForResult(activity, 17669);
        NBSEventTraceEngine.onClickEventExit();
    }
}
