/*
 * Submit handler for the certificate screen. Taps counted as double clicks are dropped; otherwise
 * it either submits the stored certificate data directly or validates the input and starts the
 * real-name step.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class SubmitAuthClickListener implements View.OnClickListener {

    final CertInfoFragment fragment;

    SubmitAuthClickListener(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            // Exit is called before the early return so that every enter call stays paired with an
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // If real-name auth is already done, the stored certificate number is reused and
        // validation is skipped. Otherwise validateInput must pass first.
        if ("1".equals(fragment.authInfo.getIsrealnameauthed())) {
            // certificateNumber is assigned before submitAuthInfo is called, so the field already
            // holds the stored value during that call.
            fragment.certificateNumber = fragment.authInfo.getCertificatenumber();
            fragment.submitAuthInfo();
        } else if (fragment.validateInput(true)) {
            fragment.submitRealName();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
