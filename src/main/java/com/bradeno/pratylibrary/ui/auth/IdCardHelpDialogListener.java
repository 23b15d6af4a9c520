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
class IdCardHelpDialogListener implements View.OnClickListener {

    final IdCardHelpClickListener listener;

    IdCardHelpDialogListener(IdCardHelpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Request code 1877 is used only here, one below the 1878 of the back-side listener.
        PartyHelper.startImageSelectorForResult(
                listener.fragment.getActivity(),
                1877);
        NBSEventTraceEngine.onClickEventExit();
    }
}
