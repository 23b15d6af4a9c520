/*
 * Starts the image selector for CertOwnerMainActivity with request code 17670 on click.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class CertOwnerAlbumClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerAlbumClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The camera, gallery and photo listeners of this activity use the same 17670, so the code
        // alone does not identify the button.
        PartyHelper.startImageSelectorForResult(activity, 17670);
        NBSEventTraceEngine.onClickEventExit();
    }
}
