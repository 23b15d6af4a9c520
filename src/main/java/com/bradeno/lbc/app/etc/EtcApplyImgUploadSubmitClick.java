/*
 * Submit handler for EtcApplyImgUploadActivity: each click delegates straight to the activity's
 * uploadImage(), so any validation or repeat-tap guarding lives there.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcApplyImgUploadSubmitClick implements View.OnClickListener {
    final EtcApplyImgUploadActivity activity;

    EtcApplyImgUploadSubmitClick(EtcApplyImgUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // No arguments are passed, so the upload works only from the activity's own state.
        activity.uploadImage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
