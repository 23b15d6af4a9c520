/*
 * Dialog button handler for the "XSZ" dialog opened by PhotoClickListener. It starts the image
 * selector through the fragment's activity with startImageSelector, which takes no request code,
 * unlike the certificate dialogs' listeners.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class VehicleCardHelpDialogListener implements View.OnClickListener {

    final PhotoClickListener listener;

    VehicleCardHelpDialogListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        PartyHelper.startImageSelector(listener.fragment.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
