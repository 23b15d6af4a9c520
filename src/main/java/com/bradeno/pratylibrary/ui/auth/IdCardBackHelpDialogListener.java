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
class IdCardBackHelpDialogListener implements View.OnClickListener {

    final IdCardBackHelpClickListener listener;

    IdCardBackHelpDialogListener(IdCardBackHelpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Request code 1878 is passed by no other listener here, so this pick differs in code from
        // the front-side one.
        PartyHelper.startImageSelectorForResult(
                listener.fragment.getActivity(),
                1878);
        NBSEventTraceEngine.onClickEventExit();
    }
}
