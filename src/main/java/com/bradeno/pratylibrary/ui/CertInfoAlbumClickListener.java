/*
 * Starts the image selector for CertInfoMainActivity with request code 17669 when clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class CertInfoAlbumClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoAlbumClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The camera, gallery and photo listeners pass the same 17669, so a result keyed on that
        // code cannot tell which of the four buttons started it.
        PartyHelper.startImageSelectorForResult(activity, 17669);
        NBSEventTraceEngine.onClickEventExit();
    }
}
