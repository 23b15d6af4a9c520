/*
 * Forwards clicks on the submit button to CertAuthFragment.submit, which checks both photos before
 * uploading. The trace engine enter and exit calls bracket the handling.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {
    final CertAuthFragment certFragment;

    SubmitClickListener(CertAuthFragment certFragment) {
        this.certFragment = certFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        certFragment.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
