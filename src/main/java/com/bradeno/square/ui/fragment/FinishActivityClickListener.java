/*
 * Click handler for the publish fragment that closes the hosting activity without setting a
 * transition, between the trace enter and exit calls.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishActivityClickListener implements View.OnClickListener {
    final SquarePublishFragment fragment;

    FinishActivityClickListener(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getActivity() is null after the fragment detaches, so a late click would throw here.
        fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
