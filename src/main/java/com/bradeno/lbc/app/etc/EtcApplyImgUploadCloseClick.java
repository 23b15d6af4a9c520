/*
 * Click listener that closes EtcApplyImgUploadActivity by finishing it, using the activity
 * reference it was built with.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcApplyImgUploadCloseClick implements View.OnClickListener {
    final EtcApplyImgUploadActivity activity;

    EtcApplyImgUploadCloseClick(EtcApplyImgUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit pair wraps finish() so the tap is recorded as one click event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
