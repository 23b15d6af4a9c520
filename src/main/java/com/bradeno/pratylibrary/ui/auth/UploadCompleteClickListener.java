/*
 * Click handler that calls onUploadComplete directly. Unlike the upload callbacks, it does not
 * check pendingUploadCount first.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UploadCompleteClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    UploadCompleteClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onUploadComplete();
        NBSEventTraceEngine.onClickEventExit();
    }
}
