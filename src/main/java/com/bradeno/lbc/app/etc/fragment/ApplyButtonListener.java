/*
 * Starts the apply flow when the next button is tapped: it calls showToast, then asks AuthClient
 * asynchronously whether the user holds the storedValueCardApply right, and
 * ApplyAuthResultCallback receives the answer.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;

@NBSInstrumented
class ApplyButtonListener implements View.OnClickListener {
    final StoredValueCardFragment fragment;

    ApplyButtonListener(StoredValueCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The NBSEventTraceEngine enter and exit calls wrap the handler body for click tracing.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.showToast("");
        AuthClient.getInstance().selectRightAsync(0, AuthConfig.storedValueCardApply, new ApplyAuthResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
