/*
 * Dialog button handler that reaches the fragment through its owning click listener and starts the
 * image selector for result with the fragment's activity.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.utils.PartyHelper;

@NBSInstrumented
class DrivingLicenseHelpDialogListener implements View.OnClickListener {

    final DrivingLicenseHelpClickListener listener;

    DrivingLicenseHelpDialogListener(DrivingLicenseHelpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No other listener in this package passes 17669; each selector listener here uses its own
        // request code.
        PartyHelper.startImageSelectorForResult(
                listener.fragment.getActivity(),
                17669);
        NBSEventTraceEngine.onClickEventExit();
    }
}
