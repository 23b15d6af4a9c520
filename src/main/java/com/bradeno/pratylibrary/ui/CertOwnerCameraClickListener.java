/*
 * Starts the image selector for CertOwnerMainActivity with request code 17670, the same as the
 * album, gallery and photo listeners.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class CertOwnerCameraClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerCameraClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If the selector call throws, onClickEventExit is skipped because there is no finally
        // block.
        PartyHelper.startImageSelectorForResult(activity, 17670);
        NBSEventTraceEngine.onClickEventExit();
    }
}
