/*
 * Starts the image selector for CertInfoMainActivity with request code 17669, exactly as the
 * album, gallery and photo listeners do.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class CertInfoCameraClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoCameraClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The exit call is not in a finally block, so it is skipped if the selector call throws.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        PartyHelper.startImageSelectorForResult(activity, 17669);
        NBSEventTraceEngine.onClickEventExit();
    }
}
