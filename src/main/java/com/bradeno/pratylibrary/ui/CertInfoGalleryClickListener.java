/*
 * Starts the image selector for CertInfoMainActivity with request code 17669; the album, camera
 * and photo listeners behave identically.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class CertInfoGalleryClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoGalleryClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Changing 17669 here alone would make this button's result differ from the other three
        // CertInfo image listeners.
        PartyHelper.startImageSelectorForResult(activity, 17669);
        NBSEventTraceEngine.onClickEventExit();
    }
}
