/*
 * Dialog button handler that calls the fragment's startAvatarCapture, unlike the other certificate
 * help dialogs, whose listeners open the image selector.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RealPicHelpDialogListener implements View.OnClickListener {

    final RealPicHelpClickListener listener;

    RealPicHelpDialogListener(RealPicHelpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        listener.fragment.startAvatarCapture();
        NBSEventTraceEngine.onClickEventExit();
    }
}
