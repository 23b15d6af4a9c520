/*
 * Starts the image selector for CertOwnerMainActivity with request code 17670 when clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class CertOwnerGalleryClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerGalleryClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 17670 differs from the 17669 used by the CertInfo listeners; changing it here alone
        // would split this button's result from the other three CertOwner image listeners.
        PartyHelper.startImageSelectorForResult(activity, 17670);
        NBSEventTraceEngine.onClickEventExit();
    }
}
