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
class NameCardHelpDialogListener implements View.OnClickListener {

    final NameCardHelpClickListener listener;

    NameCardHelpDialogListener(NameCardHelpClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No other listener in this package passes request code 17670.
        PartyHelper.startImageSelectorForResult(
                listener.fragment.getActivity(),
                17670);
        NBSEventTraceEngine.onClickEventExit();
    }
}
